/*
 * Declares two no-argument callbacks, closeSessionActivity and goToHome, for an implementer to
 * supply.
 */
package co.daldadex.webview_itau.data.interfaces

interface MethodExecutor {
    fun closeSessionActivity()
    fun goToHome()
}
