/*
 * Runs startup setup when create is called with a Context. It opens the settings preferences,
 * which must happen before any other use of the lateinit settingsSharedPrefs, and switches debug
 * logging from a stored flag. When latestAppVersionCode is not 5527, it clears a stored config
 * timestamp. It then applies ad test-mode and test-device settings and initializes Google Mobile
 * Ads.
 */
package com.flipboard.startup

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.MobileAds

import unnamed.AdsInitializationListener
import unnamed.CapturingLambdaGroup
import unnamed.DebugLogger
import unnamed.ExtensionFactory
import unnamed.DefaultValueProvider2
import unnamed.LazyValue
import unnamed.ListFactory
import unnamed.PreferenceFileName
import unnamed.PreferencesOpener
import unnamed.PropertyDelegate

class AppStartupInitializer : ExtensionFactory {

    val initLazy = LazyValue(DefaultValueProvider2(18.toByte()))

    lateinit var settingsSharedPrefs: SharedPreferences

    private var latestAppVersionCode: Int by PropertyDelegate(CapturingLambdaGroup(this, 8.toByte()))

    override fun getPreviewItems() = emptyList<Nothing>()

    override fun create(context: Context) {
        settingsSharedPrefs = PreferencesOpener.open(context, PreferenceFileName.flipboard_settings)
        DebugLogger.enabled = settingsSharedPrefs.getBoolean("pref_key_flogging_enabled", false)
        // Setting latestAppVersionCode before clearing means a later call that reads 5527 skips
        // the timestamp reset.
        if (latestAppVersionCode != 5527) {
            latestAppVersionCode = 5527
            settingsSharedPrefs.edit {
                putString("pref_key_config_json_last_modified_timestamp", null)
            }
        }
        AdSettings.setTestMode(settingsSharedPrefs.getBoolean("pref_key_enable_meta_test_mode", false))
        // Test device IDs are set only when an ID is stored; otherwise the existing request
        // configuration stays as it is.
        settingsSharedPrefs.getString("pref_key_gam_test_device_id", null)?.let {
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(listOf(it)).build())
        }
        MobileAds.initialize(context, AdsInitializationListener(this))
    }

}
