/*
 * Back-press action picked by the kind byte. It serves both as an OnBackPressedCallback and as the
 * block of the addCallback extension.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import flipboard.createMagazine.CreateCustomMagazineActivity

class BackPressHandler(val target: Any, val kind: Byte) : OnBackPressedCallback(true), (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) = handleOnBackPressed()

    override fun handleOnBackPressed() {
        when (kind.toInt()) {
            0 -> if (target is CreateCustomMagazineActivity) {
                // Steps back to the previous mode while there is one, else asks before closing.
                if (target.mode.previous != null || target.extraFlipperView != null) {
                    target.updateFlipper()
                } else {
                    target.confirmDiscardOrFinish()
                }
            }
        }
    }
}
