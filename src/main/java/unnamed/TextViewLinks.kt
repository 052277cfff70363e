package unnamed

import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Lets the clickable spans of the view's text answer taps. */
fun TextView.handleLinks() {
    movementMethod = LinkMovementMethod.getInstance()
}
