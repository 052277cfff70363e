/*
 * Continuation that stores the value it is resumed with, flags that in its state, and runs the
 * suspending routine again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationState3 extends Continuation3 {
   public Object result;
   public int state;

   public ContinuationState3(Continuation continuation) {
                super(continuation);
            }

   @Override
   public final Object invokeSuspend(Object result) {
                this.result = result;
                // Sets the top bit of state and keeps the other bits.
                this.state |= Integer.MIN_VALUE;
                return AlignmentModifier.suspendWithError(null, this);
            }
}
