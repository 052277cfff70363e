/*
 * Wraps a completion together with its context; results pass straight through.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContextualContinuation extends ContinuationBase {
    /**
     * This overrides the inherited context, which reads the completion's context, so this frame
     * reports the context it was built with.
     */
    private final CoroutineContext context;

    public ContextualContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        // The result comes back unchanged, and resumeWith hands it to the next frame as this
        // step's outcome.
        return result;
    }
}
