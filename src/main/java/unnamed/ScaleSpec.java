/*
 * ScaleMapping whose kind byte changes only fraction: 0.0 for kind 0, the shared DEFAULT, and 1.0
 * for any other kind. The transform, key lookup and fold methods act identically for every kind,
 * delegating to TypeSystemBase or to the supplied function with this instance.
 */
package unnamed;

public final class ScaleSpec implements ScaleMapping {
    public static final ScaleSpec DEFAULT = new ScaleSpec((byte) 0);
    public final byte kind;

    public ScaleSpec(byte b) {
        this.kind = b;
    }

    @Override
    public final ContextChain transformOutgoing(ContextChain contextChain) {
        // Both branches make the same call, so kind has no effect on the result here.
        switch (this.kind) {
            case 0:
                return TypeSystemBase.transform(this, contextChain);
            default:
                return TypeSystemBase.transform(this, contextChain);
        }
    }

    @Override
    public final ContextValue outgoingFor(ContextKey contextKey) {
        switch (this.kind) {
            case 0:
                return TypeSystemBase.outgoingKey(this, contextKey);
            default:
                return TypeSystemBase.outgoingKey(this, contextKey);
        }
    }

    @Override
    public final ContextChain incomingFor(ContextKey contextKey) {
        switch (this.kind) {
            case 0:
                return TypeSystemBase.incomingKey(this, contextKey);
            default:
                return TypeSystemBase.incomingKey(this, contextKey);
        }
    }

    @Override
    public final float fraction() {
        // For example, new ScaleSpec((byte) 3).fraction() returns 1.0, and DEFAULT.fraction()
        // returns 0.0.
        switch (this.kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final Object fold(SuspendFunction2 suspendFunction2, Object obj) {
        switch (this.kind) {
            case 0:
                // The function receives the accumulator and this element, and its result is
                // returned as the new accumulator.
                return suspendFunction2.invoke(obj, this);
            default:
                return suspendFunction2.invoke(obj, this);
        }
    }
}
