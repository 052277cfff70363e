/*
 * Transforming future whose transform treats its first argument as a TransformFunction applied to
 * the second, and whose result is stored through set.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FunctionFuture extends TransformFuture {
    public FunctionFuture(final ListenableFuture listenableFuture, final Object o) {
        super(listenableFuture, o);
    }

    @Override
    public final Object transform(final Object o, final Object o2) {
        return ((TransformFunction)o).apply(o2);
    }

    @Override
    public final void setResult(final Object o) {
        this.set(o);
    }
}
