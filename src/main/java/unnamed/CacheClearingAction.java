/*
 * When its view model is cleared, it looks up a GuardEntryPoint for owner and reads the guard from
 * that component's guardProvider. It then runs the guard's main-thread check.
 */
package unnamed;

public final class CacheClearingAction extends BaseViewModel2 {
    public final ViewFlag flag;
    public final AppComponent owner;

    public CacheClearingAction(AppComponent owner, ViewFlag viewFlag) {
        this.owner = owner;
        this.flag = viewFlag;
    }

    @Override
    public final void onCleared() {
        GuardEntryPoint entryPoint = (GuardEntryPoint) AppPrefsHub.getEntryPoint(GuardEntryPoint.class, this.owner);
        ((MainThreadSetGuard) ((AppComponent) entryPoint).guardProvider.get()).verifyMainThreadEmpty$okhttp();
    }
}
