/*
 * Shows one switch entry per subscribed magazine and reports the subscribed list to the caller
 * when the screen stops. onCreatePreferences() reads the magazines from the arguments, sorts them and adds an entry
 * for each to the screen. When there are none it only raises showEmptyMessage, which onCreateView
 * checks to show a five-second snackbar. onStop publishes subscribedMagazines as a fragment
 * result. If that list is not empty, it also launches a coroutine task in the activity's lifecycle
 * scope.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.flipboard.data.models.Magazine
import flipboard.app.R

class MagazineSubscriptionsFragment : HiltFragment() {
    var listener: SessionLauncher? = null

    var showEmptyMessage: Boolean = false
    /**
     * Sent as the fragment result in onStop; an empty list still produces a result but skips the
     * launched task.
     */
    val subscribedMagazines: ArrayList<String> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (showEmptyMessage) {
            container?.let {
                Snackbar.make(
                    it,
                    getString(R.string.push_notification_settings_magazines_no_subscriptions_message),
                    5000
                ).show()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStop() {
        val resultBundle = Bundle().apply {
            putStringArray("response_data_subscribed_magazines", subscribedMagazines.toTypedArray())
        }
        parentFragmentManager.setFragmentResult("response_key_subscribed_magazines", resultBundle)

        if (subscribedMagazines.isNotEmpty()) {
            activity?.let { activity ->
                activity.lifecycleScope.launch(
                    block = MultiTaskSuspendBlock(11, null, this) as suspend CoroutineScope.() -> Unit
                )
            }
        }
        super.onStop()
    }

    override fun onCreatePreferences() {
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        val args = arguments
        @Suppress("UNCHECKED_CAST")
        val magazines = (args?.get("extra_data_subscribed_magazines") as? Array<Magazine>) ?: emptyArray()

        if (magazines.isEmpty()) {
            showEmptyMessage = true
        } else {
            magazines.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title ?: "" })
            for (magazine in magazines) {
                screen.I(
                    SwitchPreferenceCompat(context, null).apply {
                        E(magazine.title)
                        I(true)
                        y()
                        // Each entry's handler holds both this fragment and its own magazine.
                        e = ActionWrapper(this@MagazineSubscriptionsFragment, magazine, 23)
                    }
                )
            }
            attachScreen(screen)
        }
    }
}
