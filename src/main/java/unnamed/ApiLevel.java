/*
 * Evaluated once at class load: true when the device runs API level 28 (Android P) or newer.
 */
package unnamed;

import android.os.Build;

/**
 * Android API levels
 */
public abstract class ApiLevel {

    public static final boolean isAtLeastApi28 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

}
