/*
 * Resumes a waiter with the body of a successful response, or with the error: an HttpException
 * for an unsuccessful status, a NullPointerException for a missing body.
 */
package unnamed

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ValueResumeCallback(private val waiter: CancellableWaiter) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (!response.isSuccessful) {
            waiter.resumeWith(Result.failure(HttpException(response)))
            return
        }
        val body = response.body()
        waiter.resumeWith(
            if (body != null) Result.success(body)
            else Result.failure(NullPointerException("Response body of ${call.request().url} was null"))
        )
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        waiter.resumeWith(Result.failure(t))
    }
}
