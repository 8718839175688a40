package co.daldadex.webview_itau.data.livedata

import co.daldadex.webview_itau.data.async
import co.daldadex.webview_itau.data.model.DataResult

/**
 * Task to handle result swap of source.
 */
internal class SwapSourceHandler(private val transform: (Any) -> Any?,
                             private val target: MediatorResponseLiveData) : (DataResult<Any?>?) -> Unit {
    override fun invoke(result: DataResult<Any?>?) {
        // The transform runs on a new background thread, never on the caller's thread.
        async(SwapSourceTask(result, transform, target))
    }
}
