/*
 * Single-screen settings activity. It inflates the inverted toolbar layout, turns off auto-sizing
 * of the toolbar title text, sets the settings title and places a FlintSettingsFragment in
 * R.id.fragment_container.
 */
package flipboard.preference

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.actionbar.FLToolbar
import unnamed.FlintSettingsFragment
import unnamed.ItemTracker

class PartnerAdsPreferenceActivity : FlipboardActivity() {
    lateinit var toolbar: FLToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_container_with_toolbar_inverted)
        toolbar = findViewById(R.id.toolbar)
        val title = toolbar!!.titleView
        if (title != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
                ItemTracker.disableAutoSizeText(title)
            } else {
                title.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            }
        }

        setupToolbar(toolbar!!)
        toolbar!!.setTitle(R.string.settings_vc_title)

        // Unlike FLPreferenceActivity, this does not check savedInstanceState, so the fragment is
        // placed again every time the activity is created, including after recreation.
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(
                R.id.fragment_container,
                FlintSettingsFragment(),
                null
        )

        transaction.commit()
    }

    override fun getScreenName(): String {
        return "partner_ads_settings"
    }
}
