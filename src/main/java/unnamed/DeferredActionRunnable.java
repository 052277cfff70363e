/*
 * Runnable that bundles many unrelated deferred actions into one class. It picks the action by
 * kind and casts the single argument to the type that branch expects. Branches cover video
 * controls, a hidden-item event, the service login back callback and UI refreshes; the library
 * kinds the original build merged in are in DeferredActionRunnableLibraryKinds. The argument's
 * type must match the kind, or the cast fails when the runnable runs.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import flipboard.activities.SectionActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredActionRunnable implements Runnable {


    public DeferredActionRunnable(Object arg , byte kind) {
        this.kind = kind;
        this.arg = arg;
    }

    public final byte kind ;
    public final Object arg;


    @Override
    public final void run() {
        switch(kind){
            case 24:
                ((VideoControllerView)arg).hide();
                return;
            case 23: {
                // Hides the overlay with 8 (View.GONE) and restores full alpha.
                View view1 = ((VideoComponent)arg).overlayView;
                view1.setVisibility(View.GONE);
                view1.setAlpha(1.0f);
                return;
            }
            case 13: {
                EventBus channel = AppSessionManager.instance.getCurrentAccount().eventBus;
                // Posts an ItemHiddenEvent for the feed item to the current account's event bus.
                ItemHiddenEvent event = new ItemHiddenEvent(R.string.hidden_item_text_removed, (FeedItem)arg);
                channel.subject.onNext(event);
                return;
            }
            case 9:
                ((ServiceLoginActivity)arg).updateBackCallback();
                return;
            case 7:
                SectionActivityActions.refresh(((SectionActivity)arg));
                return;
            case 6:
                ((SearchResultsAdapter)arg).viewFactory.invoke();
                return;
        }
    }


}
