/*
 * Builds a debug preference screen of six entries, each of which resets one piece of stored
 * onboarding or prompt state when tapped. Every entry is created with the context, gets a label
 * and a click handler, and is attached to the screen in the same way. The screen is handed to
 * configureScreen only after all entries are added.
 */
package unnamed

import android.content.Context
import androidx.preference.Preference

class ResetStatePreferenceFragment: PreferenceFragmentBase() {
    override fun onCreatePreferences() {
        val context: Context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)

        (Preference(context, null)).apply {
            E("Reset Reader View Edu state")
            // The first two entries use ResetClickListener with codes 10 and 11, so they need no
            // fragment reference.
            f = ResetClickListener(10)
            y()
        }.run {
            screen.I(this)
        }

        (Preference(context, null)).apply {
            E("Reset Paywall Indicator hint state")
            f = ResetClickListener(11)
            y()
        }.run {
            screen.I(this)
        }

        (Preference(context, null)).apply {
            E("Reset View History EDU")
            // These three handlers hold the fragment itself and differ only by the index 0, 1 or
            // 2.
            f = ResetPreferenceListener(this@ResetStatePreferenceFragment, 0)
            y()
        }.run {
            screen.I(this)
        }

        (Preference(context, null)).apply {
            E("Reset Personalize EDU")
            f = ResetPreferenceListener(this@ResetStatePreferenceFragment, 1)
            y()
        }.run {
            screen.I(this)
        }

        (Preference(context, null)).apply {
            E("Reset Search more Topics prompt")
            f = ResetPreferenceListener(this@ResetStatePreferenceFragment, 2)
            y()
        }.run {
            screen.I(this)
        }

        (Preference(context, null)).apply {
            E("Reset Privacy Policy Updated prompt")
            // This entry uses a context-based debug handler with code 9.
            f = DebugPreferenceHandler(context, 9)
            y()
        }.run {
            screen.I(this)
        }
        // Called last, once all six entries are attached, so the configured screen shows the
        // complete list.
        attachScreen(screen)
    }
}
