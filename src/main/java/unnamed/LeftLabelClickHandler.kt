package unnamed

import android.view.View
import flipboard.flip.FlipView

/** The scrubber's left label: flips back to the section's first page. */
class LeftLabelClickHandler(private val flipView: FlipView, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        flipView.flipTo(0, true)
    }
}
