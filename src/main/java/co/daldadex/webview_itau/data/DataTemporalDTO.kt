/*
 * Holds one string; reading saveData before it is assigned throws.
 */
package co.daldadex.webview_itau.data

class DataTemporalDTO(){
    constructor(saveData : String) : this() {
        this.saveData = saveData
    }
    lateinit var saveData: String
}
