package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Closes the reader dialog once its sheet is swiped away. */
class SheetStateCallback(val dialog: ReaderDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) dialog.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
