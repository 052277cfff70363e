/*
 * Computes display facts once at construction: the window size in pixels, the screen diagonal in
 * inches as a one-decimal string, and a phone-or-tablet form factor. The config and both
 * preference stores are kept unchanged as public fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Locale;

public final class DeviceProfile implements RequestDeviceInfo {
    public static android.app.UiModeManager uiModeManager;
    public static final CompanionFactory Companion = new CompanionFactory();
    public final SharedPreferences appPrefs;
    public final DeviceConfig config;
    public final String formFactor;
    public final String screenSizeInches;
    public final SharedPreferences sessionPrefs;

    public DeviceProfile(Context context, DeviceConfig config, SharedPreferences appPrefs, SharedPreferences sessionPrefs) {
        int width;
        int height;
        this.config = config;
        this.appPrefs = appPrefs;
        this.sessionPrefs = sessionPrefs;
        WindowManager windowManager = (WindowManager) context.getSystemService(WindowManager.class);
        if (windowManager != null) {
            // API 30 and later read the maximum window bounds, while older versions use the
            // display's real size, which includes the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect rect = windowManager.getMaximumWindowMetrics().getBounds();
                width = rect.width();
                height = rect.height();
            } else {
                Point size = new Point();
                windowManager.getDefaultDisplay().getRealSize(size);
                width = size.x;
                height = size.y;
            }
        } else {
            // Without a window manager both sides are 0, which gives a diagonal of 0.0 and the
            // aphone form factor.
            width = 0;
            height = 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Screen diagonal in inches, one decimal place.
        this.screenSizeInches = String.format(Locale.ROOT, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf((float) Math.hypot((double) (((float) width) / displayMetrics.xdpi), (double) (((float) height) / displayMetrics.ydpi)))}, 1));
        // The form factor uses the shorter side in dp. For example, 1080 px at density 2.625 is
        // about 411 dp, which is under 500 and so gives aphone, while 500 dp or more gives apad.
        this.formFactor = ((float) Math.min(width, height)) / displayMetrics.density < 500.0f ? "aphone" : "apad";
    }
}
