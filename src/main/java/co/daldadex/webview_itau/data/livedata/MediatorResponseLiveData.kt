package co.daldadex.webview_itau.data.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import co.daldadex.webview_itau.data.model.DataResult

/**
 * A livedata that takes its value from a swappable source, transformed.
 */
class MediatorResponseLiveData : ResponseLiveData<Any>() {

    internal val mediator = MediatorLiveData<Any>()

    internal var currentSource: LiveData<*>? = null

    // The thread of the last result handed on; the next one waits for it.
    internal var lastTask: Thread? = null

    // The value last posted, which the main thread may not have applied yet.
    internal var latest: DataResult<out Any>? = null

    init {
        // Keeps the mediator active so its sources are delivered.
        mediator.observeForever(Observer(MediatorResponseLiveDataSourceObserver))
    }

    /**
     * Replaces the previous source; each result of [source] reaches this livedata through [transform].
     */
    @Suppress("UNCHECKED_CAST")
    fun <S : Any> setSource(source: ResponseLiveData<S>, transform: (S) -> Any?) {
        MediatorResponseLiveDataClearSource(this).invoke()
        currentSource = source
        mediator.addSource(source as LiveData<DataResult<Any?>?>, Observer(SwapSourceHandler(transform as (Any) -> Any?, this)))
    }

    public override fun postValue(value: DataResult<out Any>?) {
        latest = value
        super.postValue(value)
    }
}
