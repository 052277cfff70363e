/*
 * Continuation state for a suspending call on SuspendingSource. On resumption it stores the
 * result, sets the sign bit of label, and calls owner.process again with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendState extends Continuation3 {
   public Object lastValue;
   public Object result;
   public int label;
   public final SuspendingSource owner;

   public SuspendState(SuspendingSource owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
