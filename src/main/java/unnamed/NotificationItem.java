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

import androidx.core.app.NotificationCompat;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Optional;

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
    public final Observable buildReminder(Context context, String channel) {
        // This empty payload is emitted directly when there is no image, and serves as the
        // fallback when there is one.
        Optional emptyImage = Optional.empty();
        PendingIntent pendingIntent = buildPendingIntent(context, url, extras);
        NotificationCompat.Builder builder = LargeImageNotification.builder(context, channel, title, body, pendingIntent, this.pendingIntent);
        String imageUrl = this.imageUrl;
        Observable reminder;
        if (imageUrl != null) {
            ImageRequestBuilder imageRequestBuilder = ImageLoader.from(context);
            imageRequestBuilder.fallbackUrl = imageUrl;
            imageRequestBuilder.scaleType = ImageView.ScaleType.CENTER_CROP;
            // The image is requested at 300 by 300 and centre-cropped.
            Observable sized = imageRequestBuilder.fetchSized(300, 300).take(1).map(Optional::of);
            Observable withFallback = sized.onErrorReturnItem(emptyImage);
            Observable fallback = Observable.just(emptyImage);
            Scheduler scheduler = Schedulers.computation();
            // These checks fail fast with their messages before the timed stream is built.
            Objects.requireNonNull(TimeUnit.SECONDS, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Falls back to the plain payload if the image takes longer than 30 seconds.
            reminder = withFallback.timeout(30L, TimeUnit.SECONDS, scheduler, fallback);
        } else {
            reminder = Observable.just(emptyImage);
        }
        // Both branches finish with the same mapping step, which receives this item, the builder,
        // the pending intent and the context.
        return reminder.map(image -> {
            if (timestamp > 0) {
                builder.setWhen(timestamp);
            }
            ((Optional<android.graphics.Bitmap>) image).ifPresent(builder::setLargeIcon);
            return builder.build();
        });
    }
}
