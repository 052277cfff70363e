/*
 * Runs work on a backing ExecutorService one job at a time by chaining each new Task onto the last
 * one. lastTask starts as an already-completed task, so the first job can start at once. enqueue
 * and submit replace it under lock, so concurrent callers get one total order. execute skips the
 * chain and hands the command straight to the executor.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    
    public final ExecutorService executor;
    public final Object lock;
    public Task lastTask;

    @Override
    public final void execute(Runnable command) {
        executor.execute(command);
    }

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
        this.lock = new Object();
        this.lastTask = Tasks.forResult(null);
    }

    public final Task enqueue(Runnable runnable) {
        synchronized (lock) {
            // continueWithTask fires when the previous task completes, whatever its outcome. The
            // returned task becomes the link that the next call waits on.
            lastTask = lastTask.continueWithTask(executor, new RunnableContinuation(runnable));
            return lastTask;
        }
    }

    public final Task submit(final Callable callable) {
        synchronized (lock) {
            lastTask = lastTask.continueWithTask(executor, new CallableContinuation(callable, (byte)13));
            return lastTask;
        }
    }
}
