/*
 * Wraps an input method's connection to a TextView so that surrounding-text deletion is first
 * offered to SurroundingTextDeleter on the view's editable text. The wrapped connection handles it
 * only when that handler returns false. Construction also hands the EditorInfo to Accessibility
 * when it is configured.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

public final class TextViewInputConnection extends InputConnectionWrapper {

    public final TextView textView;

    public TextViewInputConnection(EditorInfo editorInfo, InputConnection ic, TextView textView) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot later swap out ic.
        super(ic, false);
        this.textView = textView;
        if (Accessibility.isConfigured()) {
            Accessibility.get().updateEditorInfo(editorInfo);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return SurroundingTextDeleter.handleDeleteSurroundingText(this, this.textView.getEditableText(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // The true flag is the only difference from deleteSurroundingText above.
        return SurroundingTextDeleter.handleDeleteSurroundingText(this, this.textView.getEditableText(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
