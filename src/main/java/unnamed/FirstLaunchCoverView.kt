/*
 * Lays out the cover in code as a centred vertical column: a large title from resources, then one
 * button that callers reach through continueButton to relabel and wire.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import flipboard.app.R

/** The first-launch cover: a welcome title above the Continue button. */
class FirstLaunchCoverView(context: Context) : LinearLayout(context) {
    val continueButton: Button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val title = TextView(context)
        title.setText(R.string.first_launch_cover_title)
        // TextView.textSize is in scaled pixels, so the title follows the user's font-size
        // setting.
        title.textSize = 28f
        title.gravity = Gravity.CENTER
        addView(title)
        continueButton.setText(R.string.continue_button)
        addView(continueButton)
    }
}
