/*
 * Groups permission and accessibility name lists with an optional latitude and longitude.
 */
package co.daldadex.webview_itau.data

data class TaggeoDTO(
    var permissionsAcepted : List<String>,
    var accessibilities : List<String>,
    var latitude : Double?,
    var longitude : Double?
)
