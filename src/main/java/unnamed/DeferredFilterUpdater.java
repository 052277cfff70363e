/*
 * Reprocesses a text view's text later on the view's handler thread, but only while a given input
 * filter is still installed on that view. The view and the filter are both held weakly, so a
 * pending update never keeps either one alive. scheduleUpdate posts this object to the view's
 * handler, and run does the work when it comes up.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class DeferredFilterUpdater extends LoadCallback implements Runnable {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public DeferredFilterUpdater(TextView textView, ProcessingInputFilter filter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(filter);
    }

    @Override // unnamed.LoadCallback
    public final void scheduleUpdate() {
        View view = (TextView) this.viewRef.get();
        if (view != null) {
            Handler handler = view.getHandler();
            if (handler != null) {
                // A view with no handler gets no update; nothing is queued for later.
                handler.post(this);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        CharSequence processed;
        TextView textView = (TextView) this.viewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        // Either object may have been collected between scheduling and running, and then there is
        // nothing to update.
        if (filter == null || textView == null) {
            return;
        }
        InputFilter[] filters = textView.getFilters();
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                // The filter is compared by identity, so an equal but different filter instance
                // does not count.
                if (filters[i] == filter) {
                    if (!textView.isAttachedToWindow()) {
                        return;
                    }
                    CharSequence text = textView.getText();
                    Accessibility processor = Accessibility.get();
                    // Processes the whole text from 0 to its length; null text is passed with
                    // length 0.
                    processed = processor.process(0, text == null ? 0 : text.length(), 0, text);
                    // Getting the same instance back means nothing changed, so setText and the
                    // selection work are skipped.
                    if (text == processed) {
                        return;
                    }
                    // The selection is read from the processed text before setText and then put
                    // back on it. A negative value for either end means that end is unset, and
                    // only the other end is restored.
                    int selectionStart = Selection.getSelectionStart(processed);
                    int selectionEnd = Selection.getSelectionEnd(processed);
                    textView.setText(processed);
                    if (processed instanceof Spannable) {
                        Spannable spannable = (Spannable) processed;
                        if (selectionStart >= 0 && selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                            return;
                        } else if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                            return;
                        } else {
                            if (selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionEnd);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }
}
