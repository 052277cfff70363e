/*
 * ScaleMapping whose kind byte changes only fraction: 0.0 for kind 0, the shared DEFAULT, and 1.0
 * for any other kind. The transform, key lookup and fold methods act identically for every kind,
 * delegating to TypeSystemBase or to the supplied function with this instance.
 */
package unnamed;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ScaleSpec implements MotionDurationScale {
    public static final ScaleSpec DEFAULT = new ScaleSpec((byte) 0);
    public final byte kind;

    public ScaleSpec(byte b) {
        this.kind = b;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext contextChain) {
        // Both branches make the same call, so kind has no effect on the result here.
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.plus(this, contextChain);
            default:
                return CoroutineContext.Element.DefaultImpls.plus(this, contextChain);
        }
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key contextKey) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.get(this, contextKey);
            default:
                return CoroutineContext.Element.DefaultImpls.get(this, contextKey);
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key contextKey) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, contextKey);
            default:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, contextKey);
        }
    }

    @Override
    public final float getScaleFactor() {
        // For example, new ScaleSpec((byte) 3).getScaleFactor() returns 1.0, and DEFAULT.getScaleFactor()
        // returns 0.0.
        switch (this.kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final Object fold(Object obj, Function2 suspendFunction2) {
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
