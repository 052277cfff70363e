/* A factory capturing a receiver; kind 8 makes the AppStartupInitializer's latestAppVersionCode property, an Int in its settings preferences. */
package unnamed

import android.content.SharedPreferences
import com.flipboard.startup.AppStartupInitializer

class CapturingLambdaGroup(private val receiver: Any?, private val kind: Byte) : Action {
    override fun invoke(): Any? = when (kind) {
        else -> PreferenceProperty(
            (receiver as AppStartupInitializer).settingsSharedPrefs, "pref_key_latest_app_version_code", 0,
            { prefs: SharedPreferences, key: String, default: Int -> prefs.getInt(key, default) },
            { editor: SharedPreferences.Editor, key: String, value: Int -> editor.putInt(key, value) })
    }
}
