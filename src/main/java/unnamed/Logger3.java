/*
 * Error reporting and text helpers shared by attribution views.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;

import flipboard.model.FeedSectionLink;

import java.util.List;

public final class Logger3 {
    private Logger3() {
    }

    /** Logs a step of the app's flow at verbose level. */
    public static void trace(String step) {
        android.util.Log.v(FlipLogger.LOG_TAG, step);
    }

    /** Writes the bitmap to the file as a JPEG; a failure is logged. */
    public static void writeBitmapToFile(android.graphics.Bitmap bitmap, java.io.File file) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            reportError("writing " + file, e);
        }
    }

    /** The text direction (a View.LAYOUT_DIRECTION_* value) of a language code; the device language when null. */
    public static int layoutDirectionFor(String language) {
        return android.text.TextUtils.getLayoutDirectionFromLocale(language != null ? new java.util.Locale(language) : java.util.Locale.getDefault());
    }

    /**
     * The IAB US Privacy string ("1", notice, sale opt-out, LSPA) for the US sections that apply;
     * null when none applies or there are no flags. 1 reads as Y, 2 as N, anything else as -.
     */
    public static String buildUsPrivacyString(List sectionIds, ConsentNoticeFlags flags) {
        if (sectionIds == null || sectionIds.isEmpty() || flags == null) {
            return null;
        }
        return "1" + usPrivacyChar(flags.saleOptOutNotice) + usPrivacyChar(flags.saleOptOut) + "-";
    }

    private static char usPrivacyChar(int value) {
        return value == 1 ? 'Y' : value == 2 ? 'N' : '-';
    }

    public static void warn(String message, Throwable error) {
        reportError(message, error);
    }

    /** Logs an error that the app recovers from. */
    public static void reportError(String message, Throwable error) {
        android.util.Log.e(FlipLogger.LOG_TAG, message != null ? message : String.valueOf(error), error);
    }

    /**
     * The text coloured and linked to the first section link, opened with navFrom; the text itself
     * when it or the links are missing.
     */
    public static CharSequence buildSectionLinkText(String text, List<FeedSectionLink> links, Section section, Object fromItem, String navFrom, int color) {
        if (text == null || links == null || links.isEmpty()) {
            return text;
        }
        final FeedSectionLink link = links.get(0);
        SpannableString result = new SpannableString(text);
        result.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(android.view.View widget) {
                SectionNavigator.startSection(SectionNavigator.forLink(link), widget.getContext(), navFrom,
                        section != null ? section.toc.getRemoteid() : null, null, null, null, 0b1111000);
            }

            @Override
            public void updateDrawState(android.text.TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    /** Tints an icon button white on dark backgrounds and with the theme's icon colour otherwise. */
    public static void applyInvertedTint(flipboard.gui.FLChameleonImageView button, boolean inverted) {
        android.content.Context context = button.getContext();
        button.setDefaultColor(inverted ? context.getColor(flipboard.app.R.color.white)
                : ThemeColors.resolveColorAttr(flipboard.app.R.attr.buttonReducedContrast, context));
    }

    /** The same tint under the name the item cards use. */
    public static void setIconInverted(flipboard.gui.FLChameleonImageView button, boolean inverted) {
        applyInvertedTint(button, inverted);
    }

    /** The web view's user agent followed by the app's name and version, for ad web views. */
    public static String formatFlipboardAndroidUserAgent(String userAgent) {
        android.content.Context context = AppSessionManager.instance.appContext;
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            version = "0";
        }
        String app = context.getString(flipboard.app.R.string.flipboard_app_title).replace(" ", "");
        return userAgent + " " + app + "/" + version;
    }

    /** Shrinks the view's text size, one pixel at a time down to minTextSize, until text fits in availableWidth. */
    public static void autoSizeText(android.widget.TextView view, String text, int availableWidth, int minTextSize, float density) {
        android.text.TextPaint paint = new android.text.TextPaint(view.getPaint());
        float size = view.getTextSize();
        paint.setTextSize(size);
        while (size > minTextSize && paint.measureText(text) > availableWidth) {
            size -= 1f;
            paint.setTextSize(size);
        }
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** 1 for a right-to-left text direction ("rtl"), 0 for any other or none. */
    public static int parseTextDirection(String direction) {
        return "rtl".equalsIgnoreCase(direction) ? 1 : 0;
    }

    /** Shows a short message from a string resource at the bottom of the view's screen. */
    public static void showMessage(android.view.View view, android.content.Context context, int resId) {
        com.google.android.material.snackbar.Snackbar.make(view, context.getString(resId), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }
}
