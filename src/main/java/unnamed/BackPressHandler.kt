/*
 * Back-press action picked by the kind byte. It serves both as an OnBackPressedCallback and as the
 * block of the addCallback extension.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import flipboard.activities.ServiceLoginActivity
import flipboard.createMagazine.CreateCustomMagazineActivity

class BackPressHandler(val target: Any, val kind: Byte) : OnBackPressedCallback(true), (OnBackPressedCallback) -> Unit {

    init {
        // Kind 8 starts disabled; ServiceLoginActivity.updateBackCallback enables it.
        if (kind.toInt() == 8) isEnabled = false
    }

    override fun invoke(callback: OnBackPressedCallback) = handleOnBackPressed()

    override fun handleOnBackPressed() {
        when (kind.toInt()) {
            8 -> if (target is ServiceLoginActivity) target.webView?.goBack()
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
