/*
 * The notification of a message group: the title counts or names the messages, and each message
 * adds one line of an inbox style. The first message's actor image, when given, is the large icon.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import io.reactivex.rxjava3.core.Observable;

public final class GroupNotification extends LaunchNotifier {
    public final String url;
    public final String imageUrl;
    public final String title;
    public final String[] lines;
    public final Bundle extras;

    public GroupNotification(int id, String url, String imageUrl, String title, String[] lines, Bundle extras) {
        super(id);
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
        this.lines = lines;
        this.extras = extras;
    }

    public GroupNotification(int id, String url, String title, String[] lines, Bundle extras) {
        this(id, url, null, title, lines, extras);
    }

    @Override
    public Observable buildReminder(Context context, String channel) {
        String last = null;
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle().setBigContentTitle(title);
        for (String line : lines) {
            if (line != null) {
                style.addLine(line);
                last = line;
            }
        }
        NotificationCompat.Builder builder = LargeImageNotification.builder(context, channel, title, last, buildPendingIntent(context, url, extras), pendingIntent)
                .setNumber(lines.length)
                .setStyle(style);
        return LargeImageNotification.loadBitmap(imageUrl).map(image -> {
            if (image.isPresent()) builder.setLargeIcon(image.get());
            return builder.build();
        });
    }
}
