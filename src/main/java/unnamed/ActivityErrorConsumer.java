/*
 * Error handler of a request started from an activity, picked by the kind byte.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

public final class ActivityErrorConsumer implements Consumer<Throwable> {
    public final FlipboardActivity activity;
    public final byte kind;

    public ActivityErrorConsumer(FlipboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 28:
                // The issue report could not be filed; the form stays so it can be sent again.
                new AlertBuilder(activity, 0).setTitle(R.string.compose_upload_failed_title)
                        .setMessage(R.string.please_try_again_later)
                        .setPositiveButton(R.string.ok_button, null)
                        .show();
                break;
        }
    }
}
