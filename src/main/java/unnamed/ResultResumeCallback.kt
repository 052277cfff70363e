/*
 * Resumes a waiter with the whole response, whatever its status, or with the failure.
 */
package unnamed

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultResumeCallback(private val waiter: CancellableWaiter) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        waiter.resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        waiter.resumeWith(Result.failure(t))
    }
}
