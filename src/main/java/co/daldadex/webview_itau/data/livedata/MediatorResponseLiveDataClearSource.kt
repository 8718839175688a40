/*
 * Removes the owner's current source from its mediator when one is set, then nulls the reference
 * so the same source is never removed twice.
 */
package co.daldadex.webview_itau.data.livedata

/**
 * Clear an previous source.
 */
internal class MediatorResponseLiveDataClearSource(private val owner: MediatorResponseLiveData) : () -> Unit {
    override fun invoke() {
        owner.currentSource?.let { previousSource ->
            owner.mediator.removeSource(previousSource)
        }
        owner.currentSource = null
    }
}
