/*
 * Shared helpers. An instance built with kind 24 collects each value it is given into target.
 */
package unnamed;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Descriptor implements Function1<Object, Unit> {
    public final Collection<Object> target;
    public final byte kind;

    public Descriptor(Collection<Object> target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        target.add(value);
        return Unit.INSTANCE;
    }

    /**
     * Bounds from an offset and a size, each two floats packed in a long (x or width high, y or
     * height low).
     */
    public static Bounds fromOffsetAndSize(long offset, long size) {
        float left = Float.intBitsToFloat((int) (offset >> 32));
        float top = Float.intBitsToFloat((int) (offset & 0xffffffffL));
        return new Bounds(left, top, left + Float.intBitsToFloat((int) (size >> 32)), top + Float.intBitsToFloat((int) (size & 0xffffffffL)));
    }
}
