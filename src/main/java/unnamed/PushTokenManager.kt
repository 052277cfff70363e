/*
 * The device's push token: whether the server has it, and sending it to the server for the
 * signed-in user.
 */
package unnamed

import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessaging

/** Posted when a new token is to go to the Briefing side rather than to Flipboard. */
class TokenEvent

object PushTokenManager {
    @JvmField
    val log: FlipLogger = FlipLogger.forName("push")

    @JvmField
    val tokenEvents = EventBus()

    /** The push settings that TaggedActionHandler.onComplete records the sync flag in. */
    @JvmField
    val preferences = PushPreferences()

    /** Records whether the server has the current token ("push_token_synced"). */
    fun updateRegistration(synced: Boolean) = AppPreferences.get().edit().putBoolean("push_token_synced", synced).apply()

    /** Whether the server has the current token. */
    @JvmStatic
    val registered: Boolean get() = AppPreferences.get().getBoolean("push_token_synced", false)

    /** A registration is under way (FlapTokenRegistrar kind 0). */
    @JvmField
    var registering = false

    /** Notifications can be shown, so a token is worth registering. */
    @JvmStatic
    fun canShow(): Boolean = NotificationManagerCompat.from(AppSessionManager.instance.getAppContext()).areNotificationsEnabled()

    /** The Briefing build hands new tokens on through tokenEvents. */
    fun shouldSendToBriefing(manager: PushTokenManager): Boolean = DeviceUtils.isBriefingApp(AppSessionManager.instance)

    fun sendToken(user: UserSession) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> FlapTokenRegistrar(user, 0).invoke(token) }
    }
}
