package co.daldadex.webview_itau.data.livedata

import co.daldadex.webview_itau.data.async
import co.daldadex.webview_itau.data.model.DataResult

/**
 * Task to handle result swap of source.
 */
internal class SwapSourceHandler(private val transform: (Any) -> Any?,
                             private val target: MediatorResponseLiveData) : (DataResult<Any?>?) -> Unit {
    override fun invoke(result: DataResult<Any?>?) {
        // The transform runs on a new background thread, never on the caller's thread; the thread
        // first waits for the one before it, so results reach the target in the order they came.
        val previous = target.lastTask
        target.lastTask = async { previous?.join(); SwapSourceTask(result, transform, target)() }
    }
}
