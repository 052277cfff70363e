/*
 * Keeps an activity's retained component across configuration changes; when it is cleared, the
 * component's retained lifecycle tells its listeners.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class CacheClearingAction extends ViewModel {
    public final ViewFlag flag;
    public final RetainedComponent owner;

    public CacheClearingAction(RetainedComponent owner, ViewFlag viewFlag) {
        this.owner = owner;
        this.flag = viewFlag;
    }

    @Override
    public final void onCleared() {
        this.owner.lifecycle.dispatchOnCleared();
    }
}
