/*
 * Shows a pull-to-refresh indicator. Changing willRefresh flips an arrow and swaps its label
 * between two states, and the two string resource ids decide which label each state shows.
 */
package flipboard.gui.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import flipboard.app.R
import flipboard.gui.FLTextView
import unnamed.bindView

class PullToRefreshPage(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Read only at the moment willRefresh becomes true, so changing it later does not alter text
     * already on screen.
     */
    @StringRes var stateOverFlipTextId: Int = R.string.release_to_refresh

    @StringRes
    var stateNotOverFlipTextId: Int = R.string.flip_down_to_refresh

    private val arrowView by bindView<View>(R.id.pull_to_refresh_arrow)
    val textView by bindView<FLTextView>(R.id.pull_to_refresh_text)

    // Set this to true to rotate the arrow and show the correct text
    var willRefresh: Boolean = false
        set(willRefresh) {
            // Only a real change animates. Rotations are relative, so false→true→false nets +180
            // then -180 back to 0, while a repeated true is ignored instead of turning the arrow a
            // further 180.
            if (willRefresh != field) {
                field = willRefresh
                if (willRefresh) {
                    arrowView.animate().rotationBy(180f).setDuration(300).start()
                    textView.setText(stateOverFlipTextId)
                } else {
                    arrowView.animate().rotationBy(-180f).setDuration(300).start()
                    textView.setText(stateNotOverFlipTextId)
                }
            }
        }
}
