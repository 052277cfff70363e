/*
 * Wraps a notifier whose message carries an expiry time (epoch milliseconds): the posted
 * notification is dismissed by the system once that time has passed.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import io.reactivex.rxjava3.core.Observable;

public final class ExpiringNotification extends LaunchNotifier {
    public final LaunchNotifier notifier;
    public final long expireAt;

    public ExpiringNotification(LaunchNotifier notifier, long expireAt) {
        super(notifier.notificationId);
        this.notifier = notifier;
        this.expireAt = expireAt;
    }

    @Override
    public Observable buildReminder(Context context, String channel) {
        notifier.pendingIntent = pendingIntent;
        return notifier.buildReminder(context, channel).map(built -> {
            Notification notification = (Notification) built;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return notification;
            long left = Math.max(1L, expireAt - System.currentTimeMillis());
            return Notification.Builder.recoverBuilder(context, notification).setTimeoutAfter(left).build();
        });
    }
}
