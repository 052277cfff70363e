package unnamed

import android.widget.EditText

/** A dialog that a tap can close. */
interface DismissableDialog {
    fun dismiss()
}

/** A presenter that handles a tap on its view. */
interface Presenter {
    fun handleClick()
}

/** Owner of a search field whose clear button empties the field and resets the search. */
interface SearchInputController {
    val searchInput: EditText?
    fun reset()
}

/** A screen controller told about taps on its view. */
interface ScreenController {
    fun onClicked()
}

/** Dismisses a floating ad at a position in the feed. */
interface FloaterDismissHandler {
    fun dismissAt(position: Int)
}

/** Something that reloads its content on a tap. */
interface Reloadable {
    fun reload()
}
