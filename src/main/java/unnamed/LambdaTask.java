/*
 * One Action type whose behavior is chosen by kind. Ids 0 and 1 run an optional first
 * action and then, if the flag is set, a second one. Any other id removes a key from a
 * CacheOwner's store. Every branch returns q7a.a.
 */
package unnamed;

import kotlin.Unit;

import java.util.LinkedHashMap;

public final class LambdaTask implements Action {
    public final byte kind;
    public final Object f$0;
    public final boolean f$1;
    public final Object f$2;

    /**
     * This constructor fixes the id at 2, so invoke always takes the cache-removal branch with f$0
     * as the owner and f$2 as the key.
     */
    public LambdaTask(boolean z, CacheOwner cacheOwner, String str) {
        this.kind = 2;
        this.f$1 = z;
        this.f$0 = cacheOwner;
        this.f$2 = str;
    }

    /**
     * b picks the branch in invoke; with 0 or 1, f$0 and f$2 are used as the two actions.
     */
    public LambdaTask(Action action, boolean z, Action action2, byte b) {
        this.kind = b;
        this.f$0 = action;
        this.f$1 = z;
        this.f$2 = action2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Action action = (Action) this.f$0;
                boolean z = this.f$1;
                Action action2 = (Action) this.f$2;
                // A null first action is skipped, but action2 gets no null check, so it must be
                // non-null whenever z is true.
                if (action != null) {
                    action.invoke();
                }
                if (z) {
                    action2.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Action action3 = (Action) this.f$0;
                boolean z2 = this.f$1;
                Action action4 = (Action) this.f$2;
                if (action3 != null) {
                    action3.invoke();
                }
                if (z2) {
                    action4.invoke();
                }
                return Unit.INSTANCE;
            default:
                boolean z3 = this.f$1;
                CacheOwner cacheOwner = (CacheOwner) this.f$0;
                String str = (String) this.f$2;
                // With the flag false this branch does nothing and the cache keeps the key.
                if (z3) {
                    CacheStore cacheStore = cacheOwner.store;
                    // The removal runs while holding cacheStore.lock, so it cannot interleave with
                    // other code that changes the map under the same lock.
                    synchronized (cacheStore.lock) {
                        ((LinkedHashMap) cacheStore.map).remove(str);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
