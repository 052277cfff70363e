/*
 * A callable task whose invoke always passes its inherited field a, cast to SessionEvent, to
 * SessionEvent.handle and returns q7a.a.
 */
package unnamed;

import kotlin.Unit;

public final class UnitActionTask extends wf implements p14 {

    public final byte kind;

    public UnitActionTask(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so kind does not change the outcome; anything in a that
        // is not a SessionEvent throws ClassCastException.
        switch (kind) {
            case 0:
                SessionEvent.handle((SessionEvent) a);
                return Unit.INSTANCE;
            default:
                SessionEvent.handle((SessionEvent) a);
                return Unit.INSTANCE;
        }
    }
}
