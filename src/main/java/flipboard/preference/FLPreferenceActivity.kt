/*
 * Hosts the settings screens. onCreate reads a SettingsTarget ordinal from the PREF_TARGET extra,
 * titles the toolbar to match, and on first creation places the matching fragment in
 * R.id.fragment_container and submits a settings enter usage event. On recreation, the title saved
 * under STATE_TITLE by onSaveInstanceState is restored instead. As a PreferenceStartListener,
 * startPreferenceFragment builds the fragment named by a preference and places it under a tag
 * taken from that preference.
 */
package flipboard.preference

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.actionbar.FLToolbar
import flipboard.toolbox.usage.UsageEvent
import unnamed.AccountSettingsFragment
import unnamed.ContentGuideFragment
import unnamed.ItemTracker
import unnamed.LocationPermissionHelper
import unnamed.PushSettings
import unnamed.RadioPreferenceFragment
import unnamed.SettingsBackStackListener
import unnamed.MainSettingsFragment
import unnamed.SettingsTarget
import unnamed.WidgetSettingsFragment

class FLPreferenceActivity : FlipboardActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    lateinit var toolbar: FLToolbar

    /**
     * The Bundle read from preference.extras is created and stored back when null, so the preference
     * and the new fragment's arguments share the same instance.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, preference: Preference): Boolean {
        val manager = supportFragmentManager

        val factory = manager.fragmentFactory
        val fragment = factory.instantiate(classLoader, preference.fragment!!)
        val extras = preference.extras

        fragment.arguments = extras

        // The tag is the string form of preference.title, which is "null" when the title is null.
        val fragmentTag = "${preference.title}"
        val t = manager.beginTransaction()
        t.replace(R.id.fragment_container, fragment, fragmentTag)
        t.addToBackStack(fragmentTag)
        t.commit()
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        return if (supportFragmentManager.popBackStackImmediate()) true else super.onSupportNavigateUp()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to LocationPermissionHelper with this activity's screen name,
        // "settings".
        LocationPermissionHelper.onActivityResult(this, requestCode, resultCode, screenName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_container_with_toolbar_background_default)
        toolbar = findViewById(R.id.toolbar)
        val title = toolbar!!.getTitleView() as? TextView
        if (title != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
                ItemTracker.disableAutoSizeText(title)
            } else {
                title.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            }
        }

        setupToolbar(toolbar!!)

        // A missing extra defaults to Main's ordinal. An out-of-range ordinal (for example 99)
        // makes getOrNull return null, which takes the else branches, so it gets the same title
        // and MainSettingsFragment as Main.
        val target = SettingsTarget.entries.getOrNull(
                intent.extras?.getInt(PREF_TARGET, SettingsTarget.Main.ordinal) ?: SettingsTarget.Main.ordinal)

        when (target) {
            SettingsTarget.MobileData -> toolbar!!.setTitle(R.string.settings_mobile_data)
            SettingsTarget.Notifications -> toolbar!!.setTitle(R.string.settings_manage_notifications_title)
            SettingsTarget.Flipboard -> toolbar!!.setTitle(R.string.flipboard_account_settings_title)
            SettingsTarget.Widgets -> toolbar!!.setTitle(R.string.widget_settings)
            SettingsTarget.ContentGuide -> toolbar!!.setTitle(R.string.settings_content_guide_title)
            else -> {
                toolbar!!.setTitle(R.string.settings_vc_title)
                // Only the main screen, or an unknown target, registers the
                // SettingsBackStackListener. This runs on recreation as well, because it sits
                // outside the savedInstanceState check.
                supportFragmentManager.addOnBackStackChangedListener(SettingsBackStackListener(this, 0.toByte()))
            }
        }

        // Fragments are added only on first creation, because the FragmentManager restores its own
        // fragments after recreation.
        if (savedInstanceState == null) {
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            transaction.replace(
                    R.id.fragment_container,
                    when (target) {
                        SettingsTarget.MobileData -> RadioPreferenceFragment()
                        SettingsTarget.Notifications -> PushSettings()
                        SettingsTarget.Flipboard -> AccountSettingsFragment()
                        SettingsTarget.Widgets -> WidgetSettingsFragment()
                        SettingsTarget.ContentGuide -> ContentGuideFragment()
                        else -> MainSettingsFragment()
                    }, null)
            transaction.commit()

            // Logged only on first creation, so a configuration change does not record a second
            // enter event.
            UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.general)
                    .set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.settings)
                    .submit()
        } else {
            // Overrides the title chosen by the target above with the one saved in
            // onSaveInstanceState.
            toolbar!!.setTitle(savedInstanceState.getCharSequence(STATE_TITLE))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(STATE_TITLE, toolbar!!.title)
    }

    override fun getScreenName(): String {
        return "settings"
    }

    companion object {

        /**
         * The intent extra holds a SettingsTarget ordinal as an Int.
         */
        const val PREF_TARGET = "extra_target_screen"

        private const val STATE_TITLE = "saved_state_title"
    }
}
