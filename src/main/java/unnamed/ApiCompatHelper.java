/*
 * Thin static wrappers that call platform APIs directly, each taking the framework object and
 * returning or setting one value. convertBackEvent is the only one with a version check, and
 * toAndroidColorSpace is the only one that maps values between two types.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.Notification;
import android.graphics.ColorSpace;
import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.BackEvent;

public abstract class ApiCompatHelper {
    /**
     * Copies touch position, progress and swipe edge into a BackEventCompat. Frame time stays 0 on
     * SDK levels below 36, where getFrameTimeMillis is never called.
     */
    public static final BackEventCompat convertBackEvent(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        long frameTimeMillis = 0;
        if (Build.VERSION.SDK_INT >= 36) {
            frameTimeMillis = backEvent.getFrameTimeMillis();
        }
        return new BackEventCompat(progress, touchX, touchY, swipeEdge, frameTimeMillis);
    }

    public static int getChecked(AccessibilityNodeInfo info) {
        return info.getChecked();
    }

    public static int getExpandedState(AccessibilityNodeInfo info) {
        return info.getExpandedState();
    }

    public static CharSequence getSupplementalDescription(AccessibilityNodeInfo info) {
        return info.getSupplementalDescription();
    }

    public static boolean isFieldRequired(AccessibilityNodeInfo info) {
        return info.isFieldRequired();
    }

    /**
     * Only the OK_LAB model maps to a platform color space; any other model, including null,
     * yields null.
     */
    public static final ColorSpace toAndroidColorSpace(ColorSpaceModel colorSpace) {
        if (GsonHelper.equalsNullable(colorSpace, ColorSpaceModels.OK_LAB)) {
            return ColorSpace.get(ColorSpace.Named.OK_LAB);
        }
        return null;
    }

    public static void setAllowPassThroughOnTouchOutside(ActivityOptions options, boolean allow) {
        options.setAllowPassThroughOnTouchOutside(allow);
    }

    public static void clearShortCriticalText(Notification.Builder builder) {
        // Passing null clears any short critical text set earlier on the builder.
        builder.setShortCriticalText(null);
    }
}
