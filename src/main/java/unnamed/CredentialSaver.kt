/*
 * Saves sign-in credentials to the platform's credential store (androidx CredentialManager, made on first use for the
 * given context); CoroutineTask2 kind 7 runs one save and logs its outcome on logger.
 */
package unnamed

import android.content.Context
import androidx.credentials.CredentialManager

class CredentialSaver(context: Context) {
    @JvmField
    val store: Lazy<CredentialManager> = lazy { CredentialManager.create(context) }

    companion object {
        @JvmField
        val logger: FlipLogger = FlipLogger.forName("credentials")
    }
}
