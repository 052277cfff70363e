/*
 * Posts each incoming Notification under the id held by source. On Android API 26 and later it
 * first makes sure the channel named by channelId exists, creating it if missing, and then posts
 * through the system NotificationManager. Failures never reach the caller: a missing manager, or
 * an exception while posting, is wrapped in a RuntimeException and passed to
 * ErrorReporter2.report.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import flipboard.app.R;

public final class NotificationPoster extends ErrorReportingObserver {

    public final LaunchNotifier source;
    public final Context context;
    public final String channelId;

    public NotificationPoster(LaunchNotifier source, Context context, final String channelId) {
        super((byte) 0);
        this.source = source;
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public final void onNext(Object any) {

        final Notification notification = (Notification) any;
        var context = this.context;
        var manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 on, so older versions go straight to
        // posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager != null) {

                NotificationChannel existing = manager.getNotificationChannel(this.channelId);
                // A channel is created only when none exists for this id, so an existing channel
                // keeps whatever settings it already has.
                if (existing == null) {
                    NotificationChannel channel;
                    // Only the breaking_news id gets its own name and high importance; every other
                    // id uses the app title as its name, with low importance.
                    if (this.channelId.equals("breaking_news")) {
                        String name = context.getString(R.string.notification_channel_breaking_news);
                        channel = new NotificationChannel(this.channelId,
                                name,
                                NotificationManager.IMPORTANCE_HIGH);
                    } else {
                        String name = context.getString(R.string.flipboard_app_title);
                        channel = new NotificationChannel(this.channelId,
                                name,
                                NotificationManager.IMPORTANCE_LOW);
                    }

                    channel.enableLights(true);
                    channel.setLightColor(context.getColor(R.color.brand_red));
                    manager.createNotificationChannel(channel);
                }
            } else {
                // On API 26 and later a null manager is reported, and the posting step below is
                // then skipped.
                RuntimeException missingManager = new RuntimeException(
                        "NotificationManager was null trying to show a notification with channel");
                ErrorReporter2.report(null, missingManager);
            }
        }

        // Below API 26 a null manager skips posting silently, with no report.
        if (manager != null) {
            try {
                manager.notify(this.source.notificationId, notification);
            } catch (SecurityException securityException) {
                RuntimeException runtimeException = new RuntimeException(securityException);
                final String description = notification.toString();
                ErrorReporter2.report(description, runtimeException);
            } catch (Exception notificationerror) {
                RuntimeException runtimeException = new RuntimeException(notificationerror);

                final String notificationError =
                    "notification class: "
                    + notification.getClass().getSimpleName()
                    + ", "
                    + notification.toString();

                ErrorReporter2.report(notificationError, runtimeException);
            }
        }
    }
}
