/*
 * True when the device runs API level 34, Android 14, or newer.
 */
package unnamed;

import android.os.Build;

public abstract class BuildInfo {
    public static final boolean IS_ANDROID_14_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
}
