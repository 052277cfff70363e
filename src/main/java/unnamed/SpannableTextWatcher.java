/*
 * Watches an EditText and passes newly typed text through the shared Accessibility instance. A
 * static helper does the same for the whole text once loading finishes, keeping the selection.
 * onTextChanged acts only outside edit mode, while the watcher is enabled and Accessibility.d() is
 * true. It then branches on Accessibility.c(): state 1 processes the changed span with g, and
 * states 0 and 3 register a cy2 callback with h instead.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class SpannableTextWatcher implements TextWatcher
{
    /**
     * Created on first need and reused for every later h() registration from this watcher.
     */
    public cy2 initCallback;
    public final EditText editText;
    /**
     * Set true by the constructor; while it is false, onTextChanged does nothing.
     */
    public boolean enabled;

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    public SpannableTextWatcher(final EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    public static void restoreSelection(EditText editText, final int loadState) {
        // Acts only when loadState is 1 and the view is attached to a window.
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            final Editable editableText = editText.getEditableText();
            final int selectionStart = Selection.getSelectionStart((Spannable)editableText);
            final int selectionEnd = Selection.getSelectionEnd((Spannable)editableText);
            final Accessibility accessibility = Accessibility.a();
            // The length falls back to 0 when getEditableText returns null.
            int length;
            if (editableText == null) {
                length = 0;
            }
            else {
                accessibility.getClass();
                length = editableText.length();
            }
            // Runs g over the whole text, from 0 to its length, then restores the selection read
            // before this call.
            accessibility.g(0, length, 0, (Spannable)editableText);
            // Restores the range when both ends are valid, otherwise collapses to whichever end is
            // non-negative. With no selection, where both are -1, nothing is set.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection((Spannable)editableText, selectionStart, selectionEnd);
                return;
            }
            if (selectionStart >= 0) {
                Selection.setSelection((Spannable)editableText, selectionStart);
                return;
            }
            if (selectionEnd >= 0) {
                Selection.setSelection((Spannable)editableText, selectionEnd);
            }
        }
    }

    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        final EditText editText = this.editText;
        if (!editText.isInEditMode() && this.enabled && Accessibility.d()) {
            // Ignores changes where fewer characters came in than were replaced (before > count),
            // such as deletions.
            if (before > count) {
                return;
            }
            if (!(charSequence instanceof Spannable)) {
                return;
            }
            final Accessibility accessibility = Accessibility.a();
            dispatch: {
                switch (accessibility.c()) {
                    default: {
                        return;
                    }
                    case 1: {
                        final Spannable spannable = (Spannable)charSequence;
                        // Only the changed span is passed to g: typing 3 characters at offset 5
                        // covers 5 to 8.
                        Accessibility.a().g(start, count + start, 0, spannable);
                        return;
                    }
                    case 0:
                    // States 0 and 3 register the cached callback instead of processing text.
                    // State 2 and any other state do nothing.
                    case 3: {
                        final Accessibility instance = Accessibility.a();
                        cy2 callback;
                        if ((callback = this.initCallback) == null) {
                            callback = new cy2(editText);
                            this.initCallback = callback;
                        }
                        instance.h(callback);
                        break dispatch;
                    }
                    case 2: {
                        break;
                    }
                }
                break dispatch;
            }
        }
    }
}
