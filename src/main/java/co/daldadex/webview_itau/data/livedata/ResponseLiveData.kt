package co.daldadex.webview_itau.data.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import co.daldadex.webview_itau.data.model.DataResult

/**
 * A livedata that expose it immutable properties.
 */
@Suppress("MemberVisibilityCanPrivate")
open class ResponseLiveData<T : Any> : LiveData<DataResult<out T>>() {

    //region observe only non-null data
    fun observeData(owner: LifecycleOwner, observer: (T) -> Unit) = this.apply {
        // Null responses and responses without data, such as loading or error, never reach the
        // observer.
        this.observe(owner, Observer {
            it?.let { response ->
                response.data?.let { data -> observer(data) }
            }
        })
    }
    // endregion

    //region livedata getter
    fun getError() = value?.error

    /**
     * Getters return null before any value is set; a value just posted is not visible until the
     * main thread applies it.
     */
    fun getStatus() = value?.status

    fun getData() = value?.data
    //endregion
}
