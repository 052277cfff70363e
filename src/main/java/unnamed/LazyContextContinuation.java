/*
 * LazyContinuation that runs in the given context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Runs the same two-step block as LazyContinuation, but reports the context it was built with as
 * its coroutine context.
 */
public final class LazyContextContinuation extends LazyContinuation {
    private final CoroutineContext context;

    /**
     * Takes completion first but passes it last to the superclass; block and receiver keep their
     * order.
     */
    public LazyContextContinuation(Continuation completion, CoroutineContext context, BinaryCallback block, Object receiver) {
        super(block, receiver, completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
