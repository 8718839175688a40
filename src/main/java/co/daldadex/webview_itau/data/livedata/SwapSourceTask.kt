package co.daldadex.webview_itau.data.livedata

import co.daldadex.webview_itau.data.model.DataResult

internal class SwapSourceTask(private val result: DataResult<Any?>?,
                          private val transform: (Any) -> Any?,
                          private val target: MediatorResponseLiveData) : () -> Unit {
    override fun invoke() {
        result?.let { response ->
            // Status codes: 0 loading, 1 success, 2 error
            val data = when (response.status) {
                // Loading and error keep the data last posted to the target, so it stays available.
                0 -> DataResult<Any>(target.latest?.data, null, 0)
                1 -> {
                    val transformData = if (response.data != null) transform(response.data) else null
                    DataResult(transformData, null, 1)
                }
                2 -> DataResult<Any>(target.latest?.data, response.error, 2)
                else -> null
            }
            // Post only on change to avoid repeat notifications; an unknown status posts null.
            if (target.latest != data) {
                target.postValue(data)
            }
        }
    }
}
