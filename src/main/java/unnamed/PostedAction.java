/*
 * Runnable posted to a view's queue, the action picked by the kind byte.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import flipboard.createMagazine.CreateCustomMagazineActivity;

public final class PostedAction implements Runnable {
    public final Object target;
    public final byte kind;

    public PostedAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                // Once laid out, the create-magazine sheet and its button slide up into place, the
                // reverse of the activity's finish.
                CreateCustomMagazineActivity activity = (CreateCustomMagazineActivity) target;
                View sheet = activity.getContentSheetView();
                View button = activity.getCreateButton();
                sheet.setTranslationY(sheet.getHeight() + button.getHeight());
                button.setTranslationY(button.getHeight());
                sheet.animate().translationY(0f).setInterpolator(new DecelerateInterpolator()).setDuration(300L);
                button.animate().translationY(0f).setInterpolator(new DecelerateInterpolator()).setDuration(300L);
                break;
            }
        }
    }
}
