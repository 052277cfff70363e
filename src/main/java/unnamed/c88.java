/*
 * Each call creates a new d88.a, so calling this twice for one activity registers two separate
 * callback objects.
 */
package unnamed;

import android.app.Activity;

/*
    Registers a lifecycle callback listener to the activity
*/
public final class c88 {

    public static void a(Activity activity) {
        activity.registerActivityLifecycleCallbacks(new d88.a());
    }
}
