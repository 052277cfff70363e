/* The board could not be loaded for editing: shows the generic error. */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import io.reactivex.rxjava3.functions.Consumer;

public final class EditBoardErrorHandler implements Consumer<Throwable> {
    public final FlipboardActivity activity;

    public EditBoardErrorHandler(FlipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        ToastUtils.showError(R.string.something_wrong_error_message, activity);
    }
}
