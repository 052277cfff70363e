/*
 * Steps of a service login: cancel closes the login screen with a cancelled result (MultiClickListener kind 24).
 */
package unnamed;

import android.app.Activity;

import flipboard.activities.ServiceLoginActivity;

public final class ServiceLoginHelper {
    private ServiceLoginHelper() {
    }

    public static void cancel(ServiceLoginActivity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
