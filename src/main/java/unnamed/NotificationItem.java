/*
 * Holds one notification's text, link, image URL, timestamp and extras, and turns them into a
 * reminder stream. buildReminder creates a pending intent for the link and a builder for the
 * channel. It then emits either the empty payload directly or an image fetch that falls back to
 * that payload, and maps both results through the same final step.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class NotificationItem extends LaunchNotifier {
    public final String body;
    public final Bundle extras;
    public final String imageUrl;
    public final long timestamp;
    public final String title;
    public final String url;

    public NotificationItem(int eventId, String title, String body, String url, String imageUrl, long timestamp, Bundle extras) {
        super(eventId);
        this.title = title;
        this.body = body;
        this.url = url;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
        this.extras = extras;
    }

    @Override
    public final Observable2 buildReminder(Context context, String channel) {
        // This empty payload is emitted directly when there is no image, and serves as the
        // fallback when there is one.
        Payload b = TypeSystemBase.empty;
        PendingIntent pendingIntent = buildPendingIntent(context, url, extras);
        ReminderBuilder b2 = new ReminderBuilder(context, channel);
        String imageUrl = this.imageUrl;
        Observable2 reminder;
        if (imageUrl != null) {
            ImageRequestBuilder imageRequestBuilder = ImageLoader.from(context);
            imageRequestBuilder.fallbackUrl = imageUrl;
            imageRequestBuilder.scaleType = ImageView.ScaleType.CENTER_CROP;
            // The image is requested at 300 by 300 and centre-cropped.
            OperatorObservable sized = imageRequestBuilder.fetchSized(300, 300).map(new ReminderServerBridge((byte) 14));
            Mapper mapper = new Mapper(b);
            OperatorObservable withFallback = new OperatorObservable(sized, mapper, (byte) 3);
            JustObservable fallback = Observable2.just(b);
            TaskScheduler scheduler = SchedulerPool.defaultScheduler;
            // These checks fail fast with their messages before the timed stream is built.
            Objects.requireNonNull(TimeUnit.SECONDS, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Falls back to the plain payload if the image takes longer than 30 seconds.
            reminder = new DelayedObservable(withFallback, 30L, scheduler, fallback);
        } else {
            reminder = Observable2.just(b);
        }
        // Both branches finish with the same mapping step, which receives this item, the builder,
        // the pending intent and the context.
        return reminder.map(new EventStoreState(this, b2, pendingIntent, context, (byte) 4));
    }
}
