/*
 * Cancels a call when the coroutine waiting on it is cancelled; kind tells the handlers apart.
 */
package unnamed

import retrofit2.Call

class CancelCallHandler(private val call: Call<*>, private val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
