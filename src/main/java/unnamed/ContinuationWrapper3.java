/*
 * Holds the suspended state of a coroutine call into Subscriber.load. The fields keep the call's
 * locals across suspension points. invokeSuspend records the resumed value and re-enters load with
 * this object as its continuation.
 */
package unnamed;

import java.util.List;

public final class ContinuationWrapper3 extends nq1 {
    public int labelBits;
    public final Subscriber outer;
    public MultiRoleAdapter primaryCallback;
    public ItemList primaryHolder;
    public ItemState primaryState;
    public List pending;
    public MultiRoleAdapter secondaryCallback;
    public ItemList secondaryHolder;
    public ItemState secondaryState;
    public Object result;
    public boolean started;
    public int indexX;
    public int indexY;

    public ContinuationWrapper3(Subscriber outer, nq1 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of the label follows the Kotlin coroutine convention for marking a
        // resumed continuation, so load can tell a re-entry from a fresh call.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.load(null, 0, 0, false, null, null, null, this);
    }
}
