/*
 * Click listener of the first-launch picker's pages, chosen by kind: 0 opens login for an existing
 * account, 1 builds the account from the picked categories and opens home, 2 flips from the cover
 * to the categories.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import flipboard.activities.AccountLoginActivity;
import flipboard.activities.FirstLaunchCategoryPickerActivity;

public final class PageCallback implements View.OnClickListener {
    public final FirstLaunchCategoryPickerActivity activity;
    public final byte kind;

    public PageCallback(FirstLaunchCategoryPickerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String navFrom = activity.navFrom != null ? activity.navFrom : "firstlaunch";
        switch (kind) {
            case 0:
                AppEvent.startLogin(AccountLoginActivity.Companion, activity, navFrom, null, true, true, false, 123, activity.clickHandler);
                return;
            case 1:
                FirstLaunchCategoryPickerActivity.sessionSucceeded = true;
                new FirstLaunchAction(activity, (byte) 5).invoke();
                Intent home = LaunchIntents.create(activity, navFrom);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                home.putExtra("from_first_launch", true);
                activity.startActivity(home);
                return;
            default:
                activity.flipView2.flipTo(1, true);
        }
    }
}
