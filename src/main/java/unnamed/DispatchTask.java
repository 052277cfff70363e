/*
 * Runs a deferred action chosen by a type byte, using three untyped slots whose meaning depends on
 * that byte. Kind 6 opens an item from a paginated section. The library kinds the original build
 * merged in are in DispatchTaskLibraryKinds; other types do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.SurfaceView;

import com.google.common.util.concurrent.ListenableFuture;

import flipboard.activities.FlipboardActivity;

import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runnable that performs one of several deferred actions, selected by {@link #taskType}. */
public final class DispatchTask implements Runnable {
    public final byte taskType;
    public final Object target;
    public final Object argument;
    public final Object payload;

    public DispatchTask(Object target, Object argument, Object payload, byte taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte type = this.taskType;
        Object payload = this.payload;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 6: {
                ValidItem item = (ValidItem) target;
                SectionPaginator paginator = (SectionPaginator) argument;
                Section section = (Section) payload;
                FlipboardActivity activity = paginator.activity;
                boolean isPreview = paginator.isPreview;
                FlipboardHelpers.openCustomTab(item, section, null, activity, true, null, paginator.sectionKey, isPreview, false, 260);
                FlipboardActivity activityAgain = paginator.activity;
                activityAgain.overridePendingTransition(0, 0);
                // Only a section holding exactly one item and flagged isSingleItem finishes the
                // activity; a one-item section without the flag, or a two-item section, stays
                // open.
                if (section.items.size() == 1 && section.isSingleItem) {
                    activityAgain.finish();
                }
                return;
            }
        }
    }
}
