/*
 * Builds a debug settings screen for ad behaviour and keeps a preference-change listener
 * registered for the fragment's lifetime. buildPreferenceScreen first points the manager at a
 * named preferences file. It adds the master enable switch and installs the screen, then adds
 * categories that depend on that switch. Each category holds switches, list overrides and
 * click-to-edit rows. List overrides store "-1" to mean no override, and their first label shows
 * the config default read at the moment the screen is built.
 */
package unnamed

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat

class AdsSettingsFragment : PreferenceFragmentBase() {
    companion object {
        /**
         * This value can be null. It is read only when the screen is built, so a newer report URL
         * appears only after the screen is rebuilt.
         */
        private val s3ReportUrl: String? by PreferenceDelegate(DelegateInitializer(5))
    }

    /**
     * Kept in a field so the exact instance registered in onCreate is the one removed in
     * onDestroy; the preferences object holds listeners only weakly, so the field also keeps it
     * reachable.
     */
    private val prefChangeListener = PrefsChangeListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.sharedPreferences().registerOnSharedPreferenceChangeListener(prefChangeListener)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so no change callback reaches a fragment that is being
        // torn down.
        AppPreferences.sharedPreferences().unregisterOnSharedPreferenceChangeListener(prefChangeListener)
        super.onDestroy()
    }

    override fun onCreatePreferences() {
        // Set before any preference is created or attached, so stored values and defaults are read
        // from and written to this file rather than the default one.
        preferenceManager.sharedPreferencesName = "flipboard_settings"
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        val enableAds = SwitchPreferenceCompat(context).apply {
            key = "pref_key_enable_ads"
            title = "Enable ads"
            summary = "(currently only applies to Flipping UI)"
            // Ads count as enabled until the switch is turned off; every category added below
            // depends on this key.
            setDefaultValue(true)
            y()
        }
        screen.addPreference(enableAds)
        // The screen is installed with the enable switch already in it, so the dependency lookups
        // below can find that key.
        setPreferenceScreen(screen)

        val generalCategory = PreferenceCategory(context).apply {
            title = "General"
            y()
        }
        screen.addPreference(generalCategory)
        // The category is already attached, so the dependency is registered at once and needs the
        // enable switch to be in the screen. When the switch is off, the category and its children
        // are disabled.
        generalCategory.dependency = enableAds.key
        val adFetchToast = SwitchPreferenceCompat(context).apply {
            key = "pref_key_enable_ad_fetch_toast"
            title = "Enable ad fetch toast"
            setDefaultValue(false)
            y()
        }
        generalCategory.addPreference(adFetchToast)
        val adPrepOverrideFlipping = ListPreference(context).apply {
            key = "pref_key_ad_prep_override_flipping"
            title = "Ad Prep Override (Flipping)"
            // The summary shows the label of the currently selected entry.
            summaryProvider = AppPrefsHub.listSummaryProvider()
            dialogTitle = "Ad Prep Override (Flipping)"
            // Labels and values pair by index: choosing the label "3" stores "3", and the first
            // label stores "-1". The default it shows is the config value at build time, not a
            // live value.
            entries = arrayOf("(No override, default: ${AdConfig.current().adPrep})", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
            entryValues = arrayOf("-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
            // Values are stored as strings, so "-1" means no override until the user picks a
            // number.
            setDefaultValue("-1")
            y()
        }
        generalCategory.addPreference(adPrepOverrideFlipping)

        val adPrepOverrideNGL = ListPreference(context).apply {
            key = "pref_key_ad_prep_override_ngl"
            title = "Ad Prep Override (NGL)"
            summaryProvider = AppPrefsHub.listSummaryProvider()
            dialogTitle = "Ad Prep Override (NGL)"
            entries = arrayOf("(No override, default: ${AdConfig.current().adPrepNGL})", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
            entryValues = arrayOf("-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
            setDefaultValue("-1")
            y()
        }
        generalCategory.addPreference(adPrepOverrideNGL)

        val insertionRangeFlipping = ListPreference(context).apply {
            key = "pref_key_ad_insertion_range_override_flipping"
            title = "Ad Insertion Range Override (Flipping)"
            summaryProvider = AppPrefsHub.listSummaryProvider()
            dialogTitle = "Ad Insertion Range Override (Flipping)"
            val effectiveRange = AdConfig.current().adInsertionRange
            // A configured range below 1 is shown as 1, so 0 gives "default: 1" and 3 gives
            // "default: 3"; the options start at 1.
            entries = arrayOf("(No override, default: ${if (effectiveRange < 1) 1 else effectiveRange})", "1", "2",
                "3", "4", "5")
            entryValues = arrayOf("-1", "1", "2", "3", "4", "5")
            setDefaultValue("-1")
            y()
        }
        generalCategory.addPreference(insertionRangeFlipping)

        val insertionRangeNGL = ListPreference(context).apply {
            key = "pref_key_ad_insertion_range_override_ngl"
            title = "Ad Insertion Range Override (NGL)"
            summaryProvider = AppPrefsHub.listSummaryProvider()
            dialogTitle = "Ad Insertion Range Override (NGL)"
            val effectiveRange = AdConfig.current().adInsertionRangeNGL
            entries = arrayOf("(No override, default: ${if (effectiveRange < 1) 1 else effectiveRange})", "1", "2",
                "3", "4", "5")
            entryValues = arrayOf("-1", "1", "2", "3", "4", "5")
            setDefaultValue("-1")
            y()
        }
        generalCategory.addPreference(insertionRangeNGL)

        val s3Report = Preference(context).apply {
            title = "Copy the last ad report's S3 url"
            summary = s3ReportUrl
            y()
            // The same handler class is used for several rows on this screen with numbers 3 to 7,
            // and the number tells the rows apart.
            onPreferenceClickListener = DebugPreferenceHandler(context, 7)
        }
        generalCategory.addPreference(s3Report)

        val flintCategory = PreferenceCategory(context).apply {
            title = "Flint"
            y()
        }
        screen.addPreference(flintCategory)
        flintCategory.dependency = enableAds.key

        val flintBaseUrl = Preference(context).apply {
            title = "Flint base URL"
            // There is no fallback text here, so a null override leaves the summary empty.
            summary = DebugOverrides.getStoredBaseUrlOverride()
            
            // The listener gets this row itself and an index; indexes 0 to 5 are each used by a
            // single editable row across the categories.
            onPreferenceClickListener = OverrideEditListener(0, context, this)
            y()
        }
        flintCategory.addPreference(flintBaseUrl)
        val adOverride = Preference(context).apply {
            title = "Ad override"
            // A null override is shown as "(No override)".
            summary = DebugOverrides.getAdOverride2() ?: "(No override)"
            
            onPreferenceClickListener = OverrideEditListener(1, context, this)
            y()
        }
        flintCategory.addPreference(adOverride)
        val orderOverride = Preference(context).apply {
            title = "Order override"
            summary = DebugOverrides.getOrderOverride2() ?: "(No override)"
            
            onPreferenceClickListener = OverrideEditListener(2, context, this)
            y()
        }
        flintCategory.addPreference(orderOverride)
        val persistentVideoCap = ListPreference(context).apply {
            key = "pref_key_persistent_video_ad_frequency_cap_override"
            title = "Persistent Video Ad Frequency Cap Override"
            summaryProvider = AppPrefsHub.listSummaryProvider()
            dialogTitle = "Persistent Video Ad Frequency Cap Override"
            val effectiveTimeout = AdConfig.current().showPersistentVideoTimeoutSeconds
            entries = arrayOf("(No override, default: ${effectiveTimeout}s)", "Disable frequency cap", "30 seconds", "1 minute (60s)",
                "5 minutes (300s)", "1 hour (3600s)")
            // Labels pair with seconds by index: "1 minute (60s)" stores "60", "Disable frequency
            // cap" stores "0" and the first label stores "-1".
            entryValues = arrayOf("-1", "0", "30", "60", "300", "3600")
            setDefaultValue("-1")
            y()
        }
        flintCategory.addPreference(persistentVideoCap)

        val gamCategory = PreferenceCategory(context).apply {
            title = "GAM"
            y()
        }
        screen.addPreference(gamCategory)
        gamCategory.dependency = enableAds.key
        val enableDirectRequest = SwitchPreferenceCompat(context).apply {
            key = "pref_key_enable_dfp_direct_request"
            title = "Enable GAM direct request"
            summary = "(skips requesting ad from Flint)"
            setDefaultValue(false)
            y()
        }
        gamCategory.addPreference(enableDirectRequest)
        val adInspectorToolbar = SwitchPreferenceCompat(context).apply {
            key = "pref_key_enable_dfp_debug_menu_in_toolbar"
            title = "Enable GAM debug menu in Toolbar overflow"
            isSingleLineTitle = true
            isSingleLineTitle = false
            setDefaultValue(false)
            // This is a change listener, not a click listener, so it runs before the new switch
            // state is stored and can reject it by returning false.
            onPreferenceChangeListener = DebugPreferenceHandler(context, 4)
            y()
        }
        gamCategory.addPreference(adInspectorToolbar)
        val testDeviceId = Preference(context).apply {
            title = "GAM Test Device ID"
            // A null ID is shown with a note that the inspector is unavailable.
            summary = AdDebugPrefs.gamTestDeviceId ?: "(Not set, ad inspector unavailable)"
            isSingleLineTitle = true
            isSingleLineTitle = false
            onPreferenceClickListener = OverrideEditListener(3, context, this)
            y()
        }
        gamCategory.addPreference(testDeviceId)
        val inspectorButton = Preference(context).apply {
            title = "Open GAM Ad Inspector"
            summary = "Inspect ad requests and adapters, or restrict requests to a single ad source"
            isSingleLineTitle = true
            isSingleLineTitle = false
            onPreferenceClickListener = DebugPreferenceHandler(context, 5)
            y()
        }
        gamCategory.addPreference(inspectorButton)
        val adUnitOverride = Preference(context).apply {
            key = "pref_key_ad_unit_id_override_picker"
            // The key lets the row be found, but nothing is stored under it. A tap opens the
            // fragment class named below instead of running a listener.
            isPersistent = false
            title = "GAM Ad Unit ID Override"
            summary = AdDebugPrefs.adUnitIdOverride()
            fragment = AdOverridesDebugSettings::class.java.name
            y()
        }
        gamCategory.addPreference(adUnitOverride)
        val detailBannerOverride = Preference(context).apply {
            key = "pref_key_detail_banner_ad_unit_id_override_picker"
            isPersistent = false
            title = "Detail View Banner Ad Unit ID Override"
            summary = AdDebugPrefs.detailBannerAdUnitIdOverride()
            // This row opens a different fragment class from the ad unit row above.
            fragment = AdUnitSettings::class.java.name
            y()
        }
        gamCategory.addPreference(detailBannerOverride)
        val preRollOverride = Preference(context).apply {
            title = "Pre-roll Ad Unit ID Override"
            summary = AdDebugPrefs.preRollAdUnitIdOverride() ?: "(No override)"
            
            // Index 4 gives this row its own editing behaviour in the shared listener class.
            onPreferenceClickListener = OverrideEditListener(4, context, this)
            y()
        }
        gamCategory.addPreference(preRollOverride)
        val flcpmOverride = Preference(context).apply {
            title = "FLCPM Override"
            summary = AdDebugPrefs.flcpmOverride() ?: "(No override)"
            
            onPreferenceClickListener = OverrideEditListener(5, context, this)
            y()
        }
        gamCategory.addPreference(flcpmOverride)

        val amazonCategory = PreferenceCategory(context).apply {
            title = "Amazon"
            y()
        }
        screen.addPreference(amazonCategory)
        amazonCategory.dependency = enableAds.key
        val apsTestMode = SwitchPreferenceCompat(context).apply {
            key = "pref_key_enable_amazon_aps_test_mode"
            title = "Enable Amazon ads test mode"
            setDefaultValue(false)
            // Like the toolbar switch, the toggle goes through the handler before it is stored.
            onPreferenceChangeListener = DebugPreferenceHandler(context, 6)
            y()
        }
        amazonCategory.addPreference(apsTestMode)
        val metaCategory = PreferenceCategory(context).apply {
            title = "Meta Audience Network"
            y()
        }
        screen.addPreference(metaCategory)
        metaCategory.dependency = enableAds.key
        val metaTestMode = SwitchPreferenceCompat(context).apply {
            key = "pref_key_enable_meta_test_mode"
            title = "Enable Meta ads test mode"
            summary = "Also needs the device registered in GAM and in the Meta Audience Network UI, with the Facebook app installed and logged in"
            setDefaultValue(false)
            onPreferenceChangeListener = DebugPreferenceHandler(context, 3)
            y()
        }
        metaCategory.addPreference(metaTestMode)
    }
}
