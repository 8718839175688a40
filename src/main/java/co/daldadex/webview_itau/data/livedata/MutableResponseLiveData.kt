/*
 * Posts DataResult values tagged with status 0 for loading, 1 for success or 2 for error, the
 * codes SwapSourceTask reads.
 */
package co.daldadex.webview_itau.data.livedata

import co.daldadex.webview_itau.data.model.DataResult

/**
 * A livedata that expose it mutable properties.
 */
@Suppress("MemberVisibilityCanPrivate")
class MutableResponseLiveData<T : Any> : ResponseLiveData<T>() {

    /**
     * postValue can be called from any thread, and observers receive the value on the main thread.
     */
    fun postLoading() {
        postValue(DataResult(null, null, 0))
    }

    /**
     * The error result carries no data; only SwapSourceTask carries earlier data forward.
     */
    fun postError(error: Throwable) {
        postValue(DataResult(null, error, 2))
    }

    fun postData(newData: T) {
        postValue(DataResult(newData, null, 1))
    }
}
