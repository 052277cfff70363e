/*
 * Decides where an app launch goes, starts that activity and finishes itself on every path through
 * onCreate. A launch that is not the task root is dropped unless it came from a custom shortcut.
 * On first launch, a referral response stored in preferences decides between opening its
 * lengthened URL and the first-launch screen. Otherwise the startup intent is started without a
 * transition animation.
 */
package flipboard.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import flipboard.model.LengthenURLResponse
import unnamed.ActivityBase
import unnamed.FlipLogger
import unnamed.AppSessionManager
import unnamed.GsonHelper
import unnamed.LaunchIntents
import unnamed.LengthenedUrlOpener
import unnamed.AppPreferences
import unnamed.LinkHelper
import unnamed.UsageEvents

/**
 * Starts the matching activity for this launch and finishes right away.
 */
class LaunchActivity : ActivityBase() {
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val isFromCustomShortcut = intent.getBooleanExtra(
			"from_custom_shortcut",
			false
		)
		// For example, a plain launch into a task that already has other activities finishes here
		// without starting anything.
		if (!isTaskRoot && !isFromCustomShortcut) {
			finish()
			return
		}
		if (isFromCustomShortcut) {
			// Shortcut launches record both the launch method and the source as "app_icon".
			val resurrection = AppSessionManager.instance
			resurrection.pendingDeepLink = "app_icon"
			resurrection.pendingTag = "app_icon"
		}

		val resurrection = AppSessionManager.instance
		// Rotation follows the user on tablets or when the always-allow-rotation preference is on;
		// otherwise the screen is locked to portrait.
		requestedOrientation = if (resurrection.isLargeScreen()
			|| AppPreferences.get().getBoolean("pref_key_always_allow_rotation", false)) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

		// Launched from the widget
		if (intent.getStringExtra("launch_from") == "widget") {
			// Widget launches are handled here and then continue through the normal routing below.
			UsageEvents.logWidgetTap(
				intent,
				null,
				null,
				null
			)
		}

		val flipboardResurrection = AppSessionManager.instance
		if (AppSessionManager.isFirstLaunch()) {
			var response: LengthenURLResponse? = null
			val lengthenURLResponseString = AppPreferences.get().getString(
				"key_playstore_flipit_redirect", null
			)
			// A missing or blank stored string leaves response null, which leads to the
			// first-launch screen.
			if (lengthenURLResponseString != null && !lengthenURLResponseString.isBlank()) {
				if (FlipLogger.main.isEnabled) Log.i(FlipLogger.TAG, "LaunchActivity has a playstore referral")
				response = GsonHelper.fromJsonString(
					LengthenURLResponse::class.java,
					lengthenURLResponseString
				) as LengthenURLResponse?
			}

			// The result is used only when parsing gave a response marked successful.
			val result: LengthenURLResponse.Result? =
				if (response != null && response.success) response.result else null
			// A null result or a result without a URL starts the first-launch intent with the
			// referral-subscribe flag.
			if (result?.url == null) {
				if (FlipLogger.main.isEnabled) Log.i(FlipLogger.TAG, "LaunchActivity - either no or not a valid lengthenURLResponse")
				val it = LinkHelper.createFirstLaunchIntent(this, "firstlaunch")
				it.putExtra("subscribe_to_play_store_referral", true)
				startActivity(it)
			} else {
				if (FlipLogger.main.isEnabled) Log.i(FlipLogger.TAG, "LaunchActivity handling flipit referral")
				LengthenedUrlOpener.openLengthenedUrl(this, result, "firstlaunch", null)
				// The stored referral is removed only after its URL was opened; on the other
				// branch it stays in preferences.
				val preferences = AppPreferences.get().edit()
				// Delete it -- it has been handled.
				preferences.remove("key_playstore_flipit_redirect")
				preferences.apply()
			}
		} else {
			startActivity(LaunchIntents.create(this, "startup"))
			// Zero for both animations suppresses the transition.
			overridePendingTransition(0, 0)
		}

		finish()
	}

	companion object {
		@JvmStatic
		fun newIntent(context: Context, referrer: String): Intent {
			return LaunchIntents.create(context, referrer)
		}

		/** The name FlipboardUrlHandler gives newIntent. */
		@JvmStatic
		fun createIntent(context: Context, navFrom: String?): Intent = newIntent(context, navFrom.orEmpty())
	}
}
