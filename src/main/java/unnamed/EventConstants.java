package unnamed;

import android.content.Context;
import android.content.Intent;

import flipboard.activities.AccountLoginActivity;

/** Builds the intent of the account login screen with the extras it reads at start. */
public final class EventConstants {
    private EventConstants() {
    }

    public static Intent createLoginIntent(Context context, boolean loginOnly, boolean inFirstLaunch, String navFrom, boolean showSkipButton) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("extra_is_login_only", loginOnly);
        intent.putExtra("in_first_launch", inFirstLaunch);
        intent.putExtra("extra_nav_from", navFrom);
        intent.putExtra("extra_show_skip_button", showSkipButton);
        return intent;
    }
}
