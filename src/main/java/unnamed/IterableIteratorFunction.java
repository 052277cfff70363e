/*
 * A shared function object whose invoke calls iterator() on its argument; the constructor
 * arguments only describe that reference to the base class.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IterableIteratorFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final IterableIteratorFunction instance = new IterableIteratorFunction(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    @Override
    public final Object invoke(Object p) {
        // A non-Iterable argument throws ClassCastException.
        Iterable<?> iterable = (Iterable<?>) p;
        return iterable.iterator();
    }

    public IterableIteratorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
