/*
 * Dialog click listener whose action byte picks one of five behaviours on the stored context,
 * ignoring which button was clicked. Action 0 clears the image disk cache and a second lazy cache,
 * removes all cookies and shows a restart hint. Action 1 opens the support FAQ section 1645 when the context is an
 * activity, and action 2 opens the privacy policy. Action 3 and any other value schedule
 * LaunchActivity through AlarmManager 100 ms ahead, move the task to the back and kill the current
 * process.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.webkit.CookieManager;

import flipboard.activities.LaunchActivity;
import flipboard.app.R;

import java.io.IOException;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final byte action;
    public final Context context;

    public DialogActionListener(Context context, byte action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.action;
        Context context = this.context;
        Activity activity = null;
        switch (b) {
            case 0:
                try {
                    // Lets the checked exceptions below be caught.
                    if (false) {
                        throw (IOException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    ((ImageDiskCache) ImageLoader.diskCacheLazy.getValue()).clear();
                } catch (IOException e) {
                    FlipLogger flipLogger = FlipLogger.INTERNAL;
                    if (flipLogger.enabled) {
                        String loggerTag = flipLogger.tag;
                        // The MAIN logger uses LOG_TAG alone. Any other logger uses LOG_TAG, then
                        // ": ", then its own tag.
                        String logTag = flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerTag);
                        Log.d(logTag, "And exception occurred when clearing image disk cache", e);
                    }
                } catch (InterruptedException e) {
                    FlipLogger flipLogger2 = FlipLogger.INTERNAL;
                    if (flipLogger2.enabled) {
                        String loggerTag = flipLogger2.tag;
                        String logTag;
                        if (flipLogger2 == FlipLogger.MAIN) {
                            logTag = FlipLogger.LOG_TAG;
                        } else {
                            logTag = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerTag);
                        }
                        Log.d(logTag, "And exception occurred when clearing image disk cache", e);
                    }
                }
                ((DiskCache) CacheSource.lazyCache.getValue()).clear();
                // Passing a null callback means the cookie removal result is not observed.
                CookieManager.getInstance().removeAllCookies(null);
                ToastUtils.showToast(R.string.restart_dialog_text, context);
                return;
            case 1:
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                if (activity != null) {
                    ComposeLogger.INSTANCE.getClass();
                    // Nothing opens when the context is not an activity.
                    ComposeLogger.openSection(activity, "1645");
                    return;
                }
                return;
            case 2:
                // The link title comes from resources and the URL from AdConfig, with "app_launch"
                // passed along with them.
                LinkHelper.openUrlInSection(context, context.getString(R.string.about_screen_privacy_policy), AdConfig.get().getPrivacyPolicyURLString(), "app_launch");
                return;
            case 3:
                context.getClass();
                Intent intent = new Intent(context, LaunchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The PendingIntent is what brings the app back after the process dies below.
                PendingIntent activity2 = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
                // Without an AlarmManager no relaunch is scheduled, but the process is still
                // killed.
                if (alarmManager != null) {
                    // The trigger time is wall-clock milliseconds: the current time plus 100.
                    alarmManager.set(1, System.currentTimeMillis() + 100L, activity2);
                }
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                if (activity != null) {
                    // Moving the task to the back before the kill keeps the closing activity from
                    // being shown as the process ends.
                    activity.moveTaskToBack(true);
                }
                // Ends this process at once; any code after this point does not run in practice.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            default:
                RestartSupportCompanion companion = RestartSupport.companion;
                Intent intent2 = new Intent(context, LaunchActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent activity3 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager2 = context.getSystemService(AlarmManager.class);
                if (alarmManager2 != null) {
                    alarmManager2.set(1, System.currentTimeMillis() + 100L, activity3);
                }
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                if (activity != null) {
                    activity.moveTaskToBack(true);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
        }
    }
}
