package co.daldadex.webview_itau.data.model

/**
 * A response with its data or error; status codes are 0 loading, 1 success, 2 error.
 */
data class DataResult<T>(val data: T?, val error: Throwable?, val status: Int)
