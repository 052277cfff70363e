/*
 * The preference stores the component provides: PreferenceStore wraps the app's settings file for
 * the API client (base-URL override and request parameters); SettingsStore wraps the same file for
 * the network-state binding; DeviceEnvironment pairs the context with the device info.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(@JvmField val prefs: SharedPreferences)

class SettingsStore(@JvmField val prefs: SharedPreferences)

class DeviceEnvironment(@JvmField val context: Context, @JvmField val deviceInfo: DeviceConfig)
