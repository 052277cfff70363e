package unnamed

/** Outcome of a call to the app's API: [ApiSuccess] with the decoded data, or [ApiFailure]. */
sealed class ApiResult<out T> {
    fun dataOrNull(): T? = (this as? ApiSuccess<T>)?.data

    /** The same outcome with a success's data passed through [transform]. */
    fun <R> mapResult(transform: (T) -> R): ApiResult<R> = when (this) {
        is ApiSuccess -> ApiSuccess(transform(data))
        is ApiFailure -> this
    }
}

class ApiSuccess<out T>(val data: T) : ApiResult<T>() {
    val value: T get() = data
}

/** A failed call: the server's or the transport's message, and the error when there was one. */
class ApiFailure(val message: String?, val error: Throwable? = null) : ApiResult<Nothing>()

/** A call's outcome with a success's data turned by [mapper] (a ResultMapper kind). */
fun toApiResult(response: ApiResult<*>, mapper: ActionHandler3): ApiResult<Any?> = response.mapResult { mapper.invoke(it) }
