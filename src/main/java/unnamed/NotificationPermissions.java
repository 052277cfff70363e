/*
 * Decides how to get POST_NOTIFICATIONS. Nothing is done once this process has revoked the
 * permission. A permanent denial sends the user to the app's settings page, and otherwise the
 * permission launcher is asked. The static set shared by both methods records the revocation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import java.util.LinkedHashSet;

public abstract class NotificationPermissions {
    public static final LinkedHashSet requestedPermissions = new LinkedHashSet();

    public static boolean requestNotificationPermission(Activity activity, ActivityResultLauncher<String> requester) {
        requester.getClass();
        // After revokeNotificationPermission has run, this returns false and neither prompts nor
        // opens settings.
        if (requestedPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
            return false;
        }
        // Both this path and the request path below return true.
        if (PermissionUtils.isPermanentlyDenied(activity, "android.permission.POST_NOTIFICATIONS")) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
            return true;
        }
        requester.launch("android.permission.POST_NOTIFICATIONS");
        return true;
    }

    public static void revokeNotificationPermission(Context context) {
        requestedPermissions.add("android.permission.POST_NOTIFICATIONS");
        // Android applies this revocation only when the app's process is killed. The set entry
        // added above is what stops further requests before then.
        context.revokeSelfPermissionOnKill("android.permission.POST_NOTIFICATIONS");
    }
}
