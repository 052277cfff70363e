/*
 * Gets install referrer details from the imported InstallReferrerClient SDK as a suspending
 * function. It returns null when the SDK class is missing or when any step throws. The pending
 * result is obtained before the connection starts and is then awaited.
 */
package unnamed

import android.content.Context
import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CoroutineScope

internal class SamsungReferrerCoroutine(private val context: Context) : suspend (CoroutineScope) -> ReferrerDetails? {
    override suspend fun invoke(scope: CoroutineScope): ReferrerDetails? {
        if (!VectorFactory.isClassAvailable("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient")) {
            return null
        }
        try {
            val pendingDetails = pendingReferrerDetails()
            val client = InstallReferrerClient.newBuilder(context).build()
            try {
                client.startConnection(ReferrerStateListener())
                return pendingDetails.await()
            } finally {
                client.endConnection()
            }
        } catch (throwable: Exception) {
            ErrorReporter.report("Caught getSamsungGalaxyStoreReferrerDetails exception: $throwable")
        }
        return null
    }
}
