/*
 * App code of KindedTaskRunnable left out of the build: kinds that nothing in the tree constructs and whose classes exist
 * nowhere (16: MultiTypeDispatcher.rebuildLayout; PropertySource, ViewVisibilityUtils, ViewStateHolder, ProfileScreen, Disposable2, StreamController, LockOwner,
 * PendingCounter, NavigationController, ExpandableTextHolder). Moved verbatim; one method per kind.
 */
package unnamed;

import android.text.Layout;

import java.util.ArrayList;
import java.util.Map;

final class KindedTaskRunnableUnreachableKinds {
    final Object target;
    byte kind;

    KindedTaskRunnableUnreachableKinds(Object target) {
        this.target = target;
    }

    // constructor of KindedTaskRunnable
    KindedTaskRunnableUnreachableKinds(PropertySource outer, Map arg, String s2) {
        this.kind = 14;
        this.target = arg;
    }

    void kind2() {
        switch (kind) {
            case 2:
                // 4 is View.INVISIBLE; the target must be an ArrayList, which is passed as it is.
                ViewVisibilityUtils.setVisibility(4, (ArrayList) this.target);
                return;
        }
    }

    void kind5() {
        switch (kind) {
            case 5: {
                ViewStateHolder stateHolder = (ViewStateHolder) this.target;
                stateHolder.state.invalidate();
                return;
            }
        }
    }

    void kind15() {
        switch (kind) {
            case 15: {
                ProfileScreen activity = (ProfileScreen) this.target;
                activity.userProfile.refresh(true);
                return;
            }
        }
    }

    void kind20() {
        switch (kind) {
            case 20: {
                Disposable2 disposableObj = (Disposable2) this.target;
                disposableObj.dispose();
                return;
            }
        }
    }

    void kind22() {
        switch (kind) {
            case 22: {
                StreamController streamController = (StreamController) this.target;
                streamController.restart();
                return;
            }
        }
    }

    void kind23() {
        switch (kind) {
            case 23: {
                LockOwner lockOwner = (LockOwner) this.target;
                Object syncLock = lockOwner.lock;
                synchronized (syncLock) {
                }
                return;
            }
        }
    }

    void kind27() {
        switch (kind) {
            case 27: {
                PendingCounter counter = (PendingCounter) this.target;
                counter.pending--;
                return;
            }
        }
    }

    void kind28() {
        switch (kind) {
            case 28: {
                NavigationController navController = (NavigationController) this.target;
                navController.refresh();
                return;
            }
        }
    }

    void default() {
        switch (kind) {
            // Handles every kind without its own case. It shows the more indicator (0 is
            // View.VISIBLE) only when the last laid-out line is ellipsized, and hides it with
            // View.GONE (8) otherwise.
            default: {
                ExpandableTextHolder adapterObj = (ExpandableTextHolder) this.target;
                Layout textLayout = adapterObj.textView.getLayout();
                // A null layout means the text has not been laid out yet, and the visibility is
                // then left unchanged.
                if (textLayout != null) {
                    int lineCount = textLayout.getLineCount();
                    boolean isOverflow = false;
                    if (lineCount > 0) {
                        int lastLine = lineCount - 1;
                        // Only the last line is checked: with 3 lines, getEllipsisCount(2)
                        // returning 5 makes the indicator visible, while 0 hides it.
                        int ellipseCount = textLayout.getEllipsisCount(lastLine);
                        boolean hasEllipsis = ellipseCount > 0;
                        isOverflow = hasEllipsis;
                    }
                    int visibility = isOverflow ? 0 : 8;
                    adapterObj.moreIndicator.setVisibility(visibility);
                }
                return;
            }
        }
    }

    void kind16() {
        switch (kind) {
            case 16: {
                MultiTypeDispatcher dispatcher = (MultiTypeDispatcher) this.target;
                dispatcher.rebuildLayout();
                return;
            }
        }
    }
}
