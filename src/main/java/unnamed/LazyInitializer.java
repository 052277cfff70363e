/*
 * Builds a bottom navigation bar's notifications page on demand. It casts owner to the controller
 * and host to the activity, and reads the controller's lazily held notifications view. It then
 * wraps that view in a ContentRequest tagged "notifications", together with an AudioRoutingMonitor
 * holding the activity, the nav bar, an icon and a title.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

import kotlin.jvm.functions.Function0;

/** Builds a value on first use; kind 15: the bottom nav's notifications page (BottomNavController). */
public final class LazyInitializer implements Function0<Object> {
    public final Object owner;
    public final Object host;
    public final byte kind;

    public LazyInitializer(Object owner, Object host, byte kind) {
        this.owner = owner;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every other kind throws before any cast, so owner and host are only cast for kind 15.
        if (kind != 15) {
            throw new IllegalStateException("LazyInitializer kind " + kind);
        }
        BottomNavController controller = (BottomNavController) owner;
        FlipboardActivity activity = (FlipboardActivity) host;
        NotificationsView page = (NotificationsView) controller.notificationsSource.getValue();
        return new ContentRequest("notifications", page, new AudioRoutingMonitor(activity, controller.bottomNavBar,
                R.drawable.ic_bottom_nav_notifications, R.string.settings_manage_notifications_title));
    }
}
