package unnamed

import com.google.android.material.snackbar.Snackbar
import flipboard.model.UserCommsItem

/** Records the exit of a user-comm banner when it goes away, positive when its action was used. */
class SnackbarDismissCallback(val item: UserCommsItem, val accepted: BottomSheetState) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        UserCommsDisplay.trackExit(item, accepted.flag, 4)
    }
}
