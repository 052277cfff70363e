/*
 * Continuation frame for a suspending SuspendOps.run call; on resume it stores the result and
 * re-enters run with itself.
 */
package unnamed;

public final class SuspendContinuation extends nq1 {
   public int label;
   public Object result;
   public boolean isDone;
   public PlaybackStage dispatcher;
   public PointerInputTimeoutScope owner;

   public SuspendContinuation(mq1 cont) {
      super(cont);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit of label is set before re-entry so run can tell a resumed call from a fresh
      // one.
      this.label |= Integer.MIN_VALUE;
      return SuspendOps.run(null, false, null, this);
   }
}
