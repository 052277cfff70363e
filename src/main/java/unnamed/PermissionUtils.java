/*
 * Runtime-permission checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * True once the user has refused the permission for good: it was asked before, is not granted
     * and the system no longer offers a rationale. The first call for a missing permission records
     * that it is being asked and returns false.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        if (checkPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return false;
        }
        SharedPreferences prefs = activity.getSharedPreferences("permission_requests", Context.MODE_PRIVATE);
        if (prefs.getBoolean(permission, false)) {
            return true;
        }
        prefs.edit().putBoolean(permission, true).apply();
        return false;
    }
}
