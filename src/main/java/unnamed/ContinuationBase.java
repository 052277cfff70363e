/*
 * Continuation frame that may also create a fresh coroutine from a receiver and a completion.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationBase extends Continuation3 {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }

    public Continuation create(Object value, Object completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
