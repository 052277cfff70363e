/*
 * App code of KindedTaskRunnable left out of the build: kinds that nothing in the tree constructs and whose classes or
 * members exist nowhere, so what they refresh can't be told (the kind-14 constructor's PropertySource; 5 ViewStateHolder,
 * 15 ProfileScreen.userProfile, 16 MultiTypeDispatcher.rebuildLayout, 22 StreamController, 28 NavigationController).
 * Moved verbatim; one method per kind.
 */
package unnamed;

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

    void kind22() {
        switch (kind) {
            case 22: {
                StreamController streamController = (StreamController) this.target;
                streamController.restart();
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
