/*
 * Static helpers that convert sizes, blend colors, read device values and post work to the main
 * thread. Results that are costly to find, the user agent and the status bar height, are kept in
 * static fields after the first lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.webkit.WebSettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.Normalizer;

public abstract class ViewUtils {
    /**
     * Must be assigned before scaleToScreenWidth is called; that method reads widthPixels and
     * throws NullPointerException while this is null.
     */
    public static DisplayMetrics displayMetrics;
    public static int cachedWidthPx = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE marks "not looked up yet", because 0 is a real result when the resource is
     * missing.
     */
    public static int cachedStatusBarHeight = Integer.MIN_VALUE;
    public static String userAgent;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Blends each channel linearly: ratio 0 gives colorA and ratio 1 gives colorB. With ratio
     * 0.25, red 200 in A and red 100 in B gives 200*0.75 + 100*0.25 = 175. The casts truncate
     * rather than round.
     */
    /** The color a theme attribute resolves to in the context's theme. */
    public static int resolveColor(int attr, Context context) {
        return ThemeUtils.getThemeColor(attr, context);
    }

    public static int blendColors(float ratio, int colorA, int colorB) {
        float inverseRatio = 1f - ratio;
        float r = (Color.red(colorA) * inverseRatio) + (Color.red(colorB) * ratio);
        float g = (Color.green(colorA) * inverseRatio) + (Color.green(colorB) * ratio);
        float b = (Color.blue(colorA) * inverseRatio) + (Color.blue(colorB) * ratio);
        float a = Color.alpha(colorA) - ((Color.alpha(colorA) - Color.alpha(colorB)) * ratio);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    public static int scaleToScreenWidth(float designWidthPx) {
        // Scales against a 375-pixel design width: 100 on a 1080-pixel-wide screen gives 288.
        return Math.round(designWidthPx * displayMetrics.widthPixels / 375F);
    }

    public static int dpToPixelsRounded(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The agent is computed once and then cached. The Boolean is true only on the call that first
     * computed it and had to strip characters; later calls return false. If both lookups fail, the
     * pair holds null and the next call tries again.
     */
    public static synchronized Pair<String, Boolean> getUserAgent(Context context) {
        boolean strange = false;
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                // ignore
            }
            if (userAgent == null) {
                userAgent = getWebViewUserAgentLegacy(context);
            }
            if (userAgent != null) {
                String original = userAgent;
                // NFD splits accented letters into a base letter plus a combining mark, and the
                // filter below removes the mark, so "é" becomes "e".
                userAgent = Normalizer.normalize(userAgent, Normalizer.Form.NFD);
                String iso = userAgent.replaceAll("[^\\u001f-\\u007f]", "");
                if (!original.equals(iso)) {
                    strange = true;
                }
                userAgent = iso;
            }
        }
        return new Pair<>(userAgent, strange);
    }

    public static int pxToDp(final int px, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 100 px at density 2.75 gives 36.36 +
        // 0.5, which casts to 36.
        return (int) (px / scale + 0.5f);
    }

    public static int dpToPx(final float dp, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight == Integer.MIN_VALUE) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                cachedStatusBarHeight = resources.getDimensionPixelSize(resourceId);
            } else {
                cachedStatusBarHeight = 0;
            }
        }
        return cachedStatusBarHeight;
    }

    /**
     * Reads the user agent through the hidden WebSettingsClassic class by reflection.
     *
     * @return The webview's useragent string, or null
     */
    public static String getWebViewUserAgentLegacy(Context context) {
        String userAgentString = null;

        try {
            Class<?> webSettingsClassicClass = Class.forName("android.webkit.WebSettingsClassic");
            Class<?> webViewClassicClass = Class.forName("android.webkit.WebViewClassic");
            Constructor<?> constr = webSettingsClassicClass.getDeclaredConstructor(Context.class, webViewClassicClass);
            constr.setAccessible(true);
            try {
                Method m = webSettingsClassicClass.getMethod("getUserAgentString");
                // The WebViewClassic argument is null. Any reflection failure, including missing
                // classes, leaves the result null.
                Object settingsClassic = constr.newInstance(context, null);
                userAgentString = (String) m.invoke(settingsClassic);
            } finally {
                constr.setAccessible(false);
            }
        } catch (Exception e) {
            // swallow the exception
        }

        return userAgentString;
    }

    public static void assertBackgroundThread(String section) {
        // Only logs the error; execution continues on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Log.e("newsreader", "Only a background thread is allowed to do that: " + section);
        }

    }

    public static void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs on a later loop pass.
        mainHandler.post(runnable);
    }

    public static void enableTextAntialiasing(Paint textPaint) {
        textPaint.setFlags(textPaint.getFlags() | Paint.ANTI_ALIAS_FLAG);
        textPaint.setHinting(Paint.HINTING_ON);
    }

    /**
     * Peels ContextWrapper layers until it reaches an Activity or a context that is not a wrapper.
     * An Activity is returned as it is, even though it is a wrapper itself.
     */
    public static Context unwrapContext(Context context) {
        return !(context instanceof Activity) && context instanceof ContextWrapper
                ? unwrapContext(((ContextWrapper) context).getBaseContext()) : context;
    }
}
