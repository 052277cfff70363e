/*
 * Dialog click listener whose branch is chosen by a mode byte passed to the constructor. Each
 * branch reads at most one static value and returns, without touching the dialog or the clicked
 * button index.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 and 1 select the first two branches; any other value falls to the default.
     */
    public final byte mode;

    public DialogClickListener(byte mode) {
        this.mode = mode;
    }

    private final void handleDialogClick(DialogInterface dialog, int which) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                break;
            default:
                break;
        }
    }
}
