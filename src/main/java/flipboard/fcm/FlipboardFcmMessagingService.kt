/*
 * Receives Firebase push messages and token refreshes. Each message is handed to the main thread.
 * Each new token triggers a registration update, then either a token event or a direct send for
 * the current account, as PushTokenManager.shouldSendToBriefing decides, and finally goes to
 * ComposeLogger.
 */
package flipboard.fcm

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import unnamed.AppSessionManager
import unnamed.ComposeLogger
import unnamed.DeviceUtils
import unnamed.FlipLogger
import unnamed.MessageRunnable
import unnamed.PushTokenManager
import unnamed.StringUtils2
import unnamed.TokenEvent

class FlipboardFcmMessagingService : FirebaseMessagingService() {
	override fun onMessageReceived(message: RemoteMessage) {
		// Posting through a Handler on the main looper moves message handling onto the main
		// thread.
		Handler(Looper.getMainLooper()).post(MessageRunnable(this, message, 26.toByte()))
	}

	override fun onNewToken(token: String) {
		val log = PushTokenManager.log
		// Debug lines use the bare tag for the main logger and "TAG: name" for any other, and are
		// written only when that logger is enabled.
		val baseTag = if (log === FlipLogger.main) FlipLogger.TAG else StringUtils2.concat(FlipLogger.TAG, ": ", log.name)
		if(log.enabled) Log.d(baseTag,   "Got a new token, user anonymous: " + DeviceUtils.isSignedOut(AppSessionManager.instance))
		PushTokenManager.updateRegistration(false)
		val sendToBriefing = PushTokenManager.shouldSendToBriefing(PushTokenManager)
        if(log.enabled) Log.d(baseTag, "Sending token to ${ if (sendToBriefing) "Briefing" else "Flipboard" }")
		if(sendToBriefing) {
            PushTokenManager.tokenEvents.subject.onNext(TokenEvent())
		} else {
			PushTokenManager.sendToken(AppSessionManager.instance.getCurrentAccount())
		}

		ComposeLogger.updateToken(token)
	}
}
