/*
 * Holds a suspended call's result and step label for SuspendOwner.continueWith. invokeSuspend
 * stores the result, sets the sign bit of label and re-enters continueWith with this object.
 */
package unnamed;

public final class SuspendLambdaContinuation extends Continuation3 {
   public Object result;
   public int label;
   public final SuspendOwner this$0;
   public kotlinx.coroutines.sync.Mutex L$0;

   public SuspendLambdaContinuation(SuspendOwner $receiver, Continuation3 $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.continueWith(this);
   }
}
