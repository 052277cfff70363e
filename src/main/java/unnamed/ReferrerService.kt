/*
 * Reads the Play install referrer once through the Install Referrer client and emits its referrer
 * string; a failed connection ends the stream with an error, so the read is tried again next start.
 */
package unnamed

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import io.reactivex.rxjava3.core.Observable

enum class ReferrerRequest { DEFAULT }

class ReferrerService(val context: Context) {
    val api: ReferrerService get() = this

    fun getInstallReferrer(request: ReferrerRequest): Observable<String> = Observable.create { emitter ->
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                try {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        emitter.onNext(client.installReferrer.installReferrer ?: "")
                        emitter.onComplete()
                    } else {
                        emitter.tryOnError(IllegalStateException("Install referrer response $responseCode"))
                    }
                } catch (e: Exception) {
                    emitter.tryOnError(e)
                }
                client.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
                emitter.tryOnError(IllegalStateException("Install referrer service disconnected"))
            }
        })
    }

    companion object {
        val instance by lazy { ReferrerService(AppSessionManager.instance.appContext) }
    }
}
