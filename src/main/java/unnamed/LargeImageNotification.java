/*
 * A pushed message with an action link and a large picture: the notification shows the picture in
 * a big-picture style, or the plain text when the picture cannot be fetched within 30 seconds.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import flipboard.app.R;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class LargeImageNotification extends LaunchNotifier {
    public final String title;
    public final String body;
    public final String url;
    public final String imageUrl;
    public final long timestamp;
    /** The badge count shown with the notification (TaggedCallback.apply); 0 when the push gives none. */
    public int number;
    public final Bundle extras;

    public LargeImageNotification(int id, String title, String body, String url, String imageUrl, long timestamp, Bundle extras) {
        super(id);
        this.title = title;
        this.body = body;
        this.url = url;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
        this.extras = extras;
    }

    @Override
    public Observable buildReminder(Context context, String channel) {
        NotificationCompat.Builder builder = builder(context, channel, title, body, buildPendingIntent(context, url, extras), pendingIntent);
        if (timestamp > 0) builder.setWhen(timestamp);
        return loadBitmap(imageUrl).map(image -> {
            if (image.isPresent()) {
                builder.setLargeIcon(image.get());
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image.get()).bigLargeIcon((Bitmap) null).setSummaryText(body));
            }
            return builder.build();
        });
    }

    static NotificationCompat.Builder builder(Context context, String channel, String title, String text, PendingIntent contentIntent, PendingIntent deleteIntent) {
        return new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.flipboard_status_bar)
                .setColor(context.getColor(R.color.brand_red))
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .setAutoCancel(true);
    }

    /** Fetches the picture off the main thread; empty when there is none, it fails or takes over 30 seconds. */
    static Observable<Optional<Bitmap>> loadBitmap(String imageUrl) {
        if (imageUrl == null) return Observable.just(Optional.empty());
        return Observable.fromCallable(() -> {
            try (InputStream in = new URL(imageUrl).openStream()) {
                return Optional.ofNullable(BitmapFactory.decodeStream(in));
            }
        }).subscribeOn(Schedulers.io())
                .timeout(30L, TimeUnit.SECONDS)
                .onErrorReturnItem(Optional.empty());
    }
}
