/*
 * Builds and posts a first-launch reminder notification and builds pending intents for pushed
 * links, both keyed by the per-instance notification id. showReminder builds the notification as a
 * one-item observable, lets a submit callback observe it, then hands it to a poster with the same
 * context and content. The id serves as request code and as an intent extra, so each instance's
 * pending intent replaces earlier ones with the same id.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import io.reactivex.rxjava3.core.Observable;

import flipboard.activities.LaunchActivity;
import flipboard.app.R;
import flipboard.service.FlipboardUrlHandler;

public abstract class LaunchNotifier
{

	public LaunchNotifier(int uniqueId)
	{
		notificationId = uniqueId;
	}

	/**
	 * Builds the first-launch reminder notification and posts it.
	 *
	 * @param context       {@link android.content.Context}
	 * @param notifyContent channel passed to the notification builder
	 */
	public void showReminder(Context context, String notifyContent) {
		buildReminder(context, notifyContent)
				.doOnNext(new SubmitCallback(this, (byte) 26))
				.subscribe(new NotificationPoster(this, context, notifyContent));
	}

	public Observable buildReminder(Context context, String notifyContent) {
		String text = context.getResources().getString(R.string.first_launch_reminder_message);
		String title = context.getResources().getString(R.string.first_launch_reminder_title);
		Intent notifyIntent = LinkHelper.createFirstLaunchIntent(context, "reminder_notification");
		notifyIntent.putExtra("extra_first_launch_start_page", 1);
		notifyIntent.putExtra("extra_from_reminder_notification", true);
		notifyIntent.putExtra("extra_notification_id", notificationId);
		// FLAG_CANCEL_CURRENT drops an earlier pending intent with this request code so the new
		// extras take effect; FLAG_IMMUTABLE stops the receiver from filling in the intent.
		int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		PendingIntent activityPendingIntent = PendingIntent.getActivity(context, notificationId, notifyIntent, flags);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notifyContent);
		builder.setContentIntent(activityPendingIntent);
		builder.setSmallIcon(R.drawable.flipboard_status_bar);
		builder.setColor(context.getColor(R.color.brand_red));
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setOnlyAlertOnce(true);
		// -1 is ARGB 0xFFFFFFFF, opaque white, blinking 800 ms on and 1200 ms off; this also sets
		// FLAG_SHOW_LIGHTS.
		builder.setLights(-1, 800, 1200);
		NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(builder);
		bigPictureStyle.bigPicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.first_launch_reminder));
		bigPictureStyle.setSummaryText(text);
		builder.setTicker(text);
		Notification built = builder.build();
		// FLAG_AUTO_CANCEL is set on the built notification so tapping dismisses it.
		built.flags |= Notification.FLAG_AUTO_CANCEL;
		return Observable.just(built);
	}

	public final PendingIntent buildPendingIntent(Context context, String notifyContent, Bundle extra) {
		Intent i = new Intent(context, FlipboardUrlHandler.class);
		i.putExtra("extra_notification_usage", extra);
		i.putExtra("extra_notification_id", notificationId);
		// Without a link the intent carries no data URI.
		if (notifyContent != null) {
			i.setData(Uri.parse(notifyContent));
		}
		Intent launchIntent = LaunchActivity.newIntent(context, "push_notification");
		// The launch activity sits beneath the link handler in the back stack, so pressing back
		// from the handler returns to it.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context).addNextIntent(launchIntent).addNextIntent(i);
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(
				notificationId, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return pendingIntent;
	}

	public static int requestCodeBase = 10000;

	public static int initState;

	public final int notificationId;

	public PendingIntent pendingIntent;

	static {
		FlipLogger.forName("notification");
	}
}
