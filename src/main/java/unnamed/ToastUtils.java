/*
 * View and message helpers.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import flipboard.activities.FlipboardActivity;

public final class ToastUtils {
    /** The toast shown last, so a newer one can replace it. */
    public static java.lang.ref.WeakReference<Toast> lastToast;

    private ToastUtils() {
    }

    /** Tints the drawable in place with one color. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        return ThemeUtils.tint(drawable, color);
    }

    /** Hides the soft keyboard of the activity's focused view, if any. */
    public static void hideKeyboard(android.app.Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Shows text in the view, or hides the view when there is none.
     */
    public static void setData(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void setTextOrHide(TextView view, CharSequence text) {
        setData(view, text);
    }

    public static void setText(TextView view, CharSequence text) {
        setData(view, text);
    }

    /** Colour that the context's theme gives the attribute. */
    public static int getAttrColor(int attr, Context context) {
        return ThemeUtils.getThemeColor(attr, context);
    }

    /** Whether the context shows the night (dark) theme. */
    /** The colour of a colour resource in the context's theme. */
    public static int getColor(int resId, Context context) {
        return context.getColor(resId);
    }

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    public static void show(int resId, Context context) {
        showToast(resId, context);
    }

    public static void showToast(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** A short message, such as a confirmation. */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** An error message, shown long enough to read. */
    public static void showError(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showErrorToast(int resId, Context context) {
        showError(resId, context);
    }

    /**
     * The activity a view belongs to, found through its context's wrappers; null when there is none.
     */
    public static FlipboardActivity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof FlipboardActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FlipboardActivity ? (FlipboardActivity) context : null;
    }

    /** The app activity that shows the view. */
    public static flipboard.activities.FlipboardActivity activityOf(View view) {
        android.content.Context context = view.getContext();
        while (!(context instanceof flipboard.activities.FlipboardActivity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (flipboard.activities.FlipboardActivity) context;
    }

    /** Moves focus to the input and opens the soft keyboard for it. */
    public static void focusInput(View input) {
        input.requestFocus();
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(input, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
