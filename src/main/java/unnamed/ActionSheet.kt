package unnamed

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.PopupMenu

/** A popup list of actions anchored to the button that opened it; tapping an entry runs its action. */
class ActionSheet(val activity: Activity, anchor: View) {
    private val popup = PopupMenu(activity, anchor)

    /** The value the sheet is working on; ClearingAsyncTask clears it. */
    @JvmField
    var current: Any? = null

    /** Adds an entry; [enabled] false shows it greyed out. */
    fun addItem(titleRes: Int, action: Action, enabled: Boolean) {
        popup.menu.add(titleRes).setEnabled(enabled).setOnMenuItemClickListener {
            action.invoke()
            true
        }
    }

    /** Adds an entry from text. */
    fun addOption(title: CharSequence, action: Action) {
        popup.menu.add(title).setOnMenuItemClickListener {
            action.invoke()
            true
        }
    }

    fun show() = popup.show()
}
