/*
 * Runnable bound to a custom-magazine creation activity; when run, it triggers the activity's
 * create button. The kind byte picks a branch, but every branch ends in the same trigger call.
 */
package unnamed;

import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.IconButton;

public final class ActivityTask implements Runnable {

    public final byte kind;
    public final CreateCustomMagazineActivity activity;

    public ActivityTask(CreateCustomMagazineActivity createCustomMagazineActivity, byte b) {
        this.kind = b;
        this.activity = createCustomMagazineActivity;
    }

    @Override
    public final void run() {
        byte b = kind;
        CreateCustomMagazineActivity createCustomMagazineActivity = activity;
        // Kind 0 and every other value behave the same, so any byte gives the same result.
        switch (b) {
            case 0:
                createCustomMagazineActivity.getCreateButton().performClick();
                return;
            default:
                IconButton button = createCustomMagazineActivity.getCreateButton();
                button.performClick();
                return;
        }
    }
}
