/*
 * The device's push token: whether the server has it, and sending it to the server for the
 * signed-in user.
 */
package unnamed

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.schedulers.Schedulers

/** Posted when a new token is to go to the Briefing side rather than to Flipboard. */
class TokenEvent

object PushTokenManager {
    @JvmField
    val log: FlipLogger = FlipLogger.forName("push")

    @JvmField
    val tokenEvents = AdSubject()

    /** Records whether the server has the current token ("push_token_synced"). */
    fun updateRegistration(synced: Boolean) = AppPreferences.get().edit().putBoolean("push_token_synced", synced).apply()

    /** The Briefing build hands new tokens on through tokenEvents. */
    fun shouldSendToBriefing(manager: PushTokenManager): Boolean = DeviceUtils.isBriefingApp(AppSessionManager.instance)

    fun sendToken(user: UserSession) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            DeviceUtils.api(AppSessionManager.instance).registerNotificationToken(token, user.userId)
                .subscribeOn(Schedulers.io())
                .subscribe({ updateRegistration(it.success) }, { Log.w(FlipLogger.TAG, "push token not sent", it) })
        }
    }
}
