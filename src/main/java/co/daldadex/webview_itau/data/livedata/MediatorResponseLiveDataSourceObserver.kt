package co.daldadex.webview_itau.data.livedata

/**
 * Observer for the mediator source; it does nothing with the received value.
 */
internal object MediatorResponseLiveDataSourceObserver : (Any?) -> Unit {
    /**
     * Ignores every value, including null, so observing has no side effect.
     */
    override fun invoke(param: Any?) {}
}
