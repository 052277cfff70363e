package unnamed

import android.view.View

/** Focus listener picked by kind; kind 1 turns a topic customizer's search mode on when its search bar gains focus. */
class FocusChangeListeners(val target: Any, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            1 -> if (hasFocus) (target as BoardTopicCustomizer).setSearchMode(true)
        }
    }
}
