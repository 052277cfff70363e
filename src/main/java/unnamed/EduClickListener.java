/*
 * Click listener for a full-screen education activity that chooses its action from a mode byte.
 * Mode 0 has the activity report the user communication as completed; any other mode finishes
 * the activity.
 */
package unnamed;

import android.view.View;

import flipboard.activities.EduFullScreenActivity;

public final class EduClickListener implements View.OnClickListener {
    public final byte mode;
    /**
     * The activity that every branch acts on; it must not be null.
     */
    public final EduFullScreenActivity activity;

    public EduClickListener(EduFullScreenActivity eduFullScreenActivity, byte mode) {
        this.mode = mode;
        this.activity = eduFullScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.reportResult();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
