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
    /**
     * Opens the explore page on a sub-tab: on large screens the explore drawer of the contents screen, that screen's
     * onNewIntent when it is the one open (the other requests start the screen anew, for its onCreate).
     */
    public static void openContentGuide(Context context, String subTabId, String navFrom) {
        context.startActivity(AppSessionManager.instance.isLargeScreen()
                ? new android.content.Intent(context, flipboard.home.TabletTocActivity.class).putExtra("extra_nav_from", navFrom)
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("extra_action_name", "OPEN_EXPLORE").putExtra("extra_target_sub_tab_id", subTabId)
                : flipboard.gui.board.HomeCarouselActivity.createIntent(context, navFrom, new MagazineTarget(subTabId)));
    }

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

    public static void setTextOrGone(TextView view, CharSequence text) {
        setData(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        setData(view, text);
    }

    public static void applyText(TextView view, CharSequence text) {
        setData(view, text);
    }

    public static int resolveColor(int attr, Context context) {
        return getAttrColor(attr, context);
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
    public static void showSuccessMessage(int resId, Context context) {
        show(resId, context);
    }

    /** Copies text to the clipboard and confirms it with the message in a toast. */
    public static void show(Context context, String text, String message) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(message, text));
        showMessage(context, message);
    }

    public static kotlin.Unit show(ToastMessage message) {
        showMessage(message.context, message.text);
        return kotlin.Unit.INSTANCE;
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** An error message, shown long enough to read. */
    public static void showError(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showErrorToast(int resId, Context context) {
        showError(resId, context);
    }

    /**
     * The activity a view belongs to, found through its context's wrappers; null when there is none.
     */
    /** The same as findActivity. */
    public static FlipboardActivity forView(View view) {
        return findActivity(view);
    }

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
