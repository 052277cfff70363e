/*
 * Wraps a CancellableTask as an AbstractOwnableSynchronizer whose exclusive owner thread is set
 * through setOwnerThread. toString delegates to the task.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ExclusiveTask extends AbstractOwnableSynchronizer implements Runnable {
   public final CancellableTask task;

   public ExclusiveTask(CancellableTask task) {
      this.task = task;
   }

   public final void setOwnerThread(Thread thread) {
      setExclusiveOwnerThread(thread);
   }

   // No work; this object only records the owning thread.
   @Override
   public final void run() {
   }

   @Override
   public final String toString() {
      return this.task.toString();
   }
}
