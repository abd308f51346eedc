/*
 * Models a service call outcome as either a response carrying a body or one of several body-less
 * failures; map transforms the body while keeping the outcome's kind.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.Error

sealed class ServiceResult<out T> {

    open class Response<out T>(val code: Int, open val body: T) : ServiceResult<T>()

    sealed class Failure : ServiceResult<Nothing>()
    data object NoInternet : Failure()
    data object ConnectionTimeout : Failure()
    data object UnknownError : ServiceResult.Failure()
    data object NoContent : Failure()
    data class HttpError(val code: Int, val message: String, val errors: List<Error>?) : Failure()

    // Response without an HTTP status code, flagged whether it was cached
    class LocalResponse<out T>(override val body: T, val cached: Boolean) : ServiceResult.Response<T>(-1, body)

    fun <V> map(function: (T) -> V?): ServiceResult<V> = when (this) {
        is LocalResponse -> function(this.body)?.let {
            LocalResponse(it, this.cached)
        } ?: NoContent
        is Response -> function(this.body)?.let {
            Response(this.code, it)
        } ?: NoContent
        is HttpError -> HttpError(this.code, this.message, this.errors)
        is NoInternet -> NoInternet
        is ConnectionTimeout -> ConnectionTimeout
        is UnknownError -> UnknownError
        is NoContent -> NoContent
    }

}
