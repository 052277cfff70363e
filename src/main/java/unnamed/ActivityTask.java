/*
 * Runnable bound to a custom-magazine creation activity; when run, it triggers the activity's
 * create button. The kind byte picks a branch, but every branch ends in the same trigger call.
 */
package unnamed;

import flipboard.createMagazine.CreateCustomMagazineActivity;

public final class ActivityTask implements RunAction {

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
                ActivityConstants activityConstants = CreateCustomMagazineActivity.constants;
                createCustomMagazineActivity.getCreateButton2().trigger();
                return;
            default:
                ActivityConstants activityConstants2 = CreateCustomMagazineActivity.constants;
                CreateButton2 button = createCustomMagazineActivity.getCreateButton2();
                button.trigger();
                return;
        }
    }
}
