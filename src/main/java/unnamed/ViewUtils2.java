/*
 * Static helpers that wrap Android view, window, accessibility, canvas, input and file APIs, plus
 * a few collection and float math utilities. The methods share no state and do not call each
 * other, so each can be changed on its own. Several branch on Build.VERSION.SDK_INT: API 30 and
 * later use WindowMetrics, WindowInsets and setDecorFitsSystemWindows, while older versions use
 * Display sizes or the soft input mode. Inset helpers act on the view or window passed in, and
 * some also return the insets for the caller's listener chain.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;

import com.flipboard.composeBridge.ComposeBridgeActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewUtils2 {
    public static void applyStateDescription(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }

    /**
     * A zero rate passes compatibility 0 and any other rate passes 1. An IllegalStateException
     * from the surface is logged under the video frame release tag and not rethrown, so the caller
     * cannot tell whether the rate was applied.
     */
    public static void setSurfaceFrameRate(Surface surface, float f) {
        int compatibility = f == 0.0f ? 0 : 1;
        try {
            surface.setFrameRate(f, compatibility);
        } catch (IllegalStateException e) {
            androidx.media3.common.util.Log.w("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }

    /**
     * Returns null for a sequence that StringUtils.isBlank accepts, and the same instance
     * otherwise. A null argument throws at getClass() instead of returning null.
     */
    public static final CharSequence nullIfBlank(CharSequence sequence) {
        sequence.getClass();
        return StringUtils.isBlank(sequence) ? null : sequence;
    }

    public static final Collection nullIfEmpty(Collection collection) {
        collection.getClass();
        return collection.isEmpty() ? null : collection;
    }

    /**
     * On API 30 and later the decor stops fitting system windows and an insets listener on
     * rootView takes over inset handling. Earlier versions only change the window's soft input
     * mode.
     */
    public static final void setupEdgeToEdge(ComposeBridgeActivity activity, View rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getWindow().setDecorFitsSystemWindows(false);
            // The root view is padded by the system bars and the keyboard, and the insets stop there.
            androidx.core.view.OnApplyWindowInsetsListener listener = (view, insets) -> {
                androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars() | androidx.core.view.WindowInsetsCompat.Type.ime());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return androidx.core.view.WindowInsetsCompat.CONSUMED;
            };
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
        } else {
            activity.getWindow().setSoftInputMode(16);
        }
    }

    /**
     * Equal references, including two nulls, count as equivalent at once. Otherwise the sizes must
     * match and every zipped pair must satisfy Equality.areEqual. For example, [1, 2] against [1,
     * 3] passes the size check, matches on the first pair and returns false on the second.
     */
    public static final boolean areListsEquivalent(List first, List second) {
        if (first != second) {
            if (second != null && first.size() == second.size()) {
                List pairs = CollectionsKt.zip(first, second);
                if (pairs.isEmpty()) {
                    return true;
                }
                Iterator iterator = pairs.iterator();
                Pair pair;
                // The loop advances while pairs are equal. Running out of pairs returns true, and
                // the first unequal pair leaves the loop to return false.
                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }
                    pair = (Pair) iterator.next();
                } while (Intrinsics.areEqual(pair.getFirst(), pair.getSecond()));
            }
            return false;
        }
        return true;
    }

    /**
     * The name joins a millisecond timestamp with the random part that File.createTempFile
     * inserts, so two calls in the same millisecond still get distinct files. A format of "jpg"
     * gives a name ending in ".jpg".
     */
    public static final File createTempImageFile(Context context, String format) {
        context.getClass();
        String date = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        try {
            String prefix = "temp_image_" + date + "_";
            String suffix = ".".concat(format);
            File cacheDir = context.getExternalCacheDir();
            // When getExternalCacheDir returns null, the file goes into the internal cache
            // directory instead.
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            File createTempFile = File.createTempFile(prefix, suffix, cacheDir);
            // The file is removed when the JVM exits normally. An IOException during creation
            // yields null, which callers must check.
            createTempFile.deleteOnExit();
            return createTempFile;
        } catch (IOException e) {
            return null;
        }
    }

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to 28.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * On API 30 and later, navigation bar and display cutout insets are subtracted from the window
     * bounds whether or not those bars are visible. For bounds of 1080 by 2400 with a 90 pixel top
     * inset and a 126 pixel bottom inset, the result is "1080x2184". Older versions use
     * Display.getSize directly.
     */
    public static String getWindowSizeString(Context context) {
        Point point;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics();
            Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
            int horizontal = insetsIgnoringVisibility.left + insetsIgnoringVisibility.right;
            int vertical = insetsIgnoringVisibility.top + insetsIgnoringVisibility.bottom;
            Rect bounds = currentWindowMetrics.getBounds();
            point = new Point(bounds.width() - horizontal, bounds.height() - vertical);
        } else {
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point2 = new Point();
            defaultDisplay.getSize(point2);
            point = new Point(point2.x, point2.y);
        }
        return point.x + "x" + point.y;
    }

    public static Rect getWindowBounds(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics().getBounds();
    }

    /**
     * Unlike getWindowSizeString, no insets are removed. API 30 and later return the full window
     * bounds, and older versions use getRealSize, which includes system decoration areas.
     */
    public static Point getScreenSize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics();
            return new Point(currentWindowMetrics.getBounds().width(), currentWindowMetrics.getBounds().height());
        }
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return new Point(point.x, point.y);
    }

    public static void requireSdkExtension(int extension) {
        SdkExtensions.getExtensionVersion(extension);
    }

    public static CharSequence getStateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }

    public static Insets getWaterfallInsets(DisplayCutout displayCutout) {
        return displayCutout.getWaterfallInsets();
    }

    public static final boolean isNotEmpty(Collection collection) {
        return (collection == null || collection.isEmpty()) ? false : true;
    }

    public static final float lerp(float fraction, float start, float stop) {
        return (stop - start) * fraction + start;
    }

    /**
     * The low four bits of screenLayout hold the screen size class, and values of 3 and above
     * count as a tablet. Any exception is logged and the method answers false.
     */
    public static boolean isTablet(Context context) {
        try {
            return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
        } catch (Exception e) {
            AppPrefsHub.logError("ViewUtil", "Error checking device type", e);
            return false;
        }
    }

    /**
     * Sets the view's height to the status bar's top inset and returns the insets with the system
     * window part consumed. The view must already have layout parameters, or the height assignment
     * throws a NullPointerException.
     */
    public static WindowInsets applyStatusBarHeight(View view, WindowInsets windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsets.Type.statusBars());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = insets.top;
        view.setLayoutParams(layoutParams);
        return windowInsets.consumeSystemWindowInsets();
    }

    /**
     * Top padding is always zero. Left, right and bottom take, for each side, the largest inset
     * among the system bars, the cutout and the keyboard, so an open keyboard sets the bottom
     * padding to its height.
     */
    public static void applySystemInsetsPadding(View view, WindowInsets windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout() | WindowInsets.Type.ime());
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
    }

    /**
     * Maps a value back to its fraction of the range: 15 between 10 and 30 gives (15 - 10) / (30 -
     * 10) = 0.25. When start equals stop the float division yields an infinite or NaN result
     * instead of throwing.
     */
    public static final float inverseLerp(float fraction, float start, float stop) {
        return (fraction - start) / (stop - start);
    }

    /**
     * A null intent returns null. Without clip data, WebChromeClient.FileChooserParams.parseResult
     * interprets resultCode and the intent. With clip data, every item's URI is collected and
     * resultCode is not consulted.
     */
    public static Uri[] parseFileChooserResult(int resultCode, Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getClipData() == null) {
            return WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
        }
        ClipData clipData = intent.getClipData();
        if (clipData == null) {
            return new Uri[0];
        }
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < clipData.getItemCount(); index++) {
            Uri uri = clipData.getItemAt(index).getUri();
            // Items without a URI are skipped, so three clip items with one lacking a URI produce
            // an array of two.
            if (uri != null) {
                arrayList.add(uri);
            }
        }
        return (Uri[]) arrayList.toArray(new Uri[0]);
    }

    public static boolean isRectQuickRejected(Canvas canvas, float left, float top, float right, float bottom) {
        return canvas.quickReject(left, top, right, bottom);
    }

    public static boolean isPathQuickRejected(Canvas canvas, Path path) {
        return canvas.quickReject(path);
    }

    public static boolean isRectFQuickRejected(Canvas canvas, RectF rectF) {
        return canvas.quickReject(rectF);
    }

    /**
     * 256 and -257 are bitwise complements, so one branch clears exactly that bit and the other
     * sets it, leaving all other visibility flags untouched. The same boolean then goes to
     * setDecorFitsSystemWindows.
     */
    public static void setFullscreen(Window window, boolean fullscreen) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(fullscreen ? systemUiVisibility & (-257) : systemUiVisibility | 256);
        window.setDecorFitsSystemWindows(fullscreen);
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }

    public static void makeImportantForContentCapture(View view) {
        view.setImportantForContentCapture(1);
    }

    /**
     * Offset 0 places the start of the given text at position zero of the editor's surrounding
     * text.
     */
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
