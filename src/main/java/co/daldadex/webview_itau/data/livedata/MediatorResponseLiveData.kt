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
        super.postValue(value)
    }
}
