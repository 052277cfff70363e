/*
 * Retrofit call adapter for the API's suspend functions declared to return ApiResult<T>: the call
 * always completes with an ApiSuccess of the decoded body, or an ApiFailure carrying the HTTP or
 * transport error, so callers never catch exceptions. Other return types are left to Retrofit.
 */
package unnamed

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class ResultCallAdapterFactory(private val kind: Byte) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Retrofit asks each factory about a method's return type, and only a parameterized Call
        // qualifies here, such as Call<ApiResult<User>>; any other type returns null so Retrofit
        // tries its next factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        // The Call's type argument must itself be a parameterized ApiResult, so Call<String> or a
        // raw ApiResult is refused with null.
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        // For Call<ApiResult<User>> this is User; responseType reports it, so Retrofit's converter
        // decodes the body into User rather than into ApiResult.
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<ApiResult<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResult<Any>> = ResultCall(call)
        }
    }

    /**
     * Call methods that only manage the request forward to the delegate, and only enqueue and
     * execute turn its outcome into an ApiResult.
     */
    private class ResultCall(private val delegate: Call<Any>) : Call<ApiResult<Any>> {
        override fun enqueue(callback: Callback<ApiResult<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // HTTP error statuses arrive here too and are passed on as a Retrofit success
                    // whose body is the ApiResult, so the caller's onFailure is never called from
                    // this class.
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // Transport failures such as timeouts also go to onResponse, as an ApiFailure
                    // holding the throwable and its message.
                    callback.onResponse(this@ResultCall, Response.success(ApiFailure(t.message, t)))
                }
            })
        }

        /**
         * Only an IOException becomes an ApiFailure here; any other exception thrown by the
         * delegate's execute reaches the caller.
         */
        override fun execute(): Response<ApiResult<Any>> = try {
            Response.success(toResult(delegate.execute()))
        } catch (e: IOException) {
            Response.success(ApiFailure(e.message, e))
        }

        private fun toResult(response: Response<Any>): ApiResult<Any> {
            val body = response.body()
            // Success needs both a 2xx status and a non-null body; a 404 with message "Not Found"
            // becomes ApiFailure("HTTP 404 Not Found") with no throwable.
            return if (response.isSuccessful && body != null) ApiSuccess(body)
            else ApiFailure("HTTP ${response.code()} ${response.message()}")
        }

        /**
         * Cloning the delegate gives a fresh call that can run again and still yields an
         * ApiResult.
         */
        override fun clone(): Call<ApiResult<Any>> = ResultCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
