/*
 * Wraps a completion whose context is empty; results pass straight through.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContextFreeContinuation extends ContinuationBase {
    public ContextFreeContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        return result;
    }
}
