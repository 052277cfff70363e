/*
 * Task that stores a start time and takes a fresh id from the shared TaskIds counter; run does
 * nothing.
 */
package unnamed;

public class IdentifiedTask extends BaseTask {
   public final long startTime;

   public IdentifiedTask(long startTime, long duration, String name, TaskContext context) {
      super(context.scope, TaskIds.counter.incrementAndGet());
      this.startTime = startTime;
   }

   @Override
   public final void run() {
   }
}
