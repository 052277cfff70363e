/*
 * Action on an activity, picked by the kind byte; runs as an Rx action or a posted runnable.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Action;

import flipboard.activities.FlipboardActivity;

public final class ActivityAction implements Action, Runnable {
    public final FlipboardActivity activity;
    public final byte kind;

    public ActivityAction(FlipboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                // The issue upload has ended, well or not.
                activity.dismissProgressDialog();
                break;
        }
    }
}
