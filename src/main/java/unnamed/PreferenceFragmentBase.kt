/*
 * The app's base settings fragment: subclasses build their screen in onCreatePreferences(). A
 * selection task set in pendingSelection before the list exists runs once the view is created.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

abstract class PreferenceFragmentBase : PreferenceFragmentCompat() {
    var pendingSelection: Runnable? = null

    abstract fun onCreatePreferences()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        onCreatePreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val task = pendingSelection ?: return
        pendingSelection = null
        listView.post(task)
    }

    fun attachScreen(screen: PreferenceScreen) {
        preferenceScreen = screen
    }

    /** Ends a screen with an empty, unselectable category so the last entry clears the edge, and shows it. */
    fun addPreferenceFooter(screen: PreferenceScreen) {
        screen.addPreference(PreferenceCategory(screen.context).apply { isIconSpaceReserved = false })
        attachScreen(screen)
    }
}
