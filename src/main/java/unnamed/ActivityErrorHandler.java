/* A failed board request on an activity (kind 0: the board delete): shows the delete-failed error. */
package unnamed;

import flipboard.activities.FlipboardActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class ActivityErrorHandler implements Consumer<Throwable> {
    public final FlipboardActivity activity;
    public final byte kind;

    public ActivityErrorHandler(FlipboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        MagazineSectionActions.showDeleteFailedError(activity);
    }
}
