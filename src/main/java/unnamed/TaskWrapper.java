/*
 * Packs small deferred actions into one Runnable whose behaviour is picked by the byte kind: run()
 * switches on it and casts owner and payload to whatever that case needs, such as a view to update,
 * a web view to load or a runnable to run under a wake lock. The library kinds the original build
 * merged in are in TaskWrapperLibraryKinds (left out). Callers must pair each kind with owner and
 * payload of the types its case casts to, or run() throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import flipboard.activities.FlipboardActivity;
import flipboard.gui.ContentDrawerView;
import flipboard.gui.FLWebView;
import flipboard.model.ContentDrawerListItem;
import flipboard.model.SectionListItem;
import flipboard.model.SectionListResult;

public final class TaskWrapper implements Runnable {
    /**
     * Selects the case in run(), drainQueue() and toString(); set once by a constructor.
     */
    public final byte kind;
    /**
     * Object the action works on; its type depends on kind, e.g. the wake lock for kind 8.
     */
    public final Object owner;
    /**
     * Not final because the serial worker kinds reuse it for the task now running; it is null
     * between tasks.
     */
    public Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                // With a null item list nothing is added or removed, but the page key below is
                // still copied from the result.
                if (((SectionListResult) this.payload).getItems() != null) {
                    for (ContentDrawerListItem contentDrawerListItem : ((SectionListResult) this.payload).getItems()) {
                        // Each item is appended and announced separately, so n items trigger n
                        // data-set notifications; the adapter requires the UI thread.
                        ContentDrawerAdapter itemAdapter = (ContentDrawerAdapter) ((ConfirmDialogBuilder) this.owner).first;
                        ContentDrawerAdapter.assertOnUiThread();
                        itemAdapter.items.add(contentDrawerListItem);
                        itemAdapter.notifyDataSetChanged();
                    }
                    ContentDrawerAdapter contentDrawerAdapter = (ContentDrawerAdapter) ((ConfirmDialogBuilder) this.owner).first;
                    ContentDrawerAdapter.assertOnUiThread();
                    // Once the new items are in, a previously selected item, if any, is taken out
                    // of the list and the selection is cleared.
                    SectionListItem selectedItem = contentDrawerAdapter.selectedItem;
                    if (selectedItem != null) {
                        contentDrawerAdapter.items.remove(selectedItem);
                        contentDrawerAdapter.selectedItem = null;
                        contentDrawerAdapter.notifyDataSetChanged();
                    }
                }
                ((ContentDrawerView) ((ConfirmDialogBuilder) this.owner).third).pageKey = ((SectionListResult) this.payload).pageKey;
                return;
            }
            case 3: {
                ContentDrawerView contentDrawerView = (ContentDrawerView) this.owner;
                // Shows the payload message in the empty-state text (0 is View.VISIBLE) and hides
                // the spinner (8 is View.GONE); each view is skipped when null.
                TextView textView = contentDrawerView.emptyText;
                if (textView != null) {
                    textView.setText((String) this.payload);
                    contentDrawerView.emptyText.setVisibility(View.VISIBLE);
                }
                View spinner = contentDrawerView.emptySpinner;
                if (spinner != null) {
                    spinner.setVisibility(View.GONE);
                }
                return;
            }
            case 5: {
                FlipboardActivity flipboardActivity = (FlipboardActivity) this.payload;
                // Does nothing unless the activity is resumed; then it passes the owner string to
                // the fragment manager's E and dismisses the returned DialogFragment if it is
                // non-null.
                if (!flipboardActivity.isResumed) return;
                DialogFragment dialogFragment = (DialogFragment) flipboardActivity.getSupportFragmentManager().findFragmentByTag((String) this.owner);
                if (dialogFragment == null) return;
                dialogFragment.dismiss();
                return;
            }
            case 7: {
                ((FLWebView)this.owner).loadUrl((String)this.payload);
                return;
            }
            case 8: {
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock)this.owner;
                // The wake lock is released in finally, so it is freed even if the payload
                // runnable throws.
                try {
                    ((Runnable)this.payload).run();
                    return;
                }
                finally {
                    wakeLock.release();
                }
            }
            case 9: {
                // Opens the owner string through LinkHelper, with the payload context and null as
                // the second argument.
                LinkHelper.openLink((Context)this.payload, null, (String)this.owner);
                return;
            }
            case 24: {
                ((TypefaceResultCallback)this.payload).accept(this.owner);
                return;
            }
        }
    }

    @Override
    public String toString() {
        Object owner = this.owner;
        switch (this.kind) {
            default: {
                return super.toString();
            }
        }
    }

    /**
     * The first argument becomes payload and the second owner, the reverse of the three-argument
     * constructor.
     */
    public TaskWrapper(Object payload, Object owner, boolean flag, byte by) {
        this.kind = by;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Owner first, then payload.
     */
    public TaskWrapper(Object object, Object other, byte by) {
        this.kind = by;
        this.owner = object;
        this.payload = other;
    }
}
