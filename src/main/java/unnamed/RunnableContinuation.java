/*
 * A link of SerialExecutor's chain: once the previous task is done, whatever its outcome, runs the
 * job and completes with no result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RunnableContinuation implements Continuation<Object, Task<Object>> {
    public final Runnable runnable;

    public RunnableContinuation(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Task<Object> then(Task<Object> previous) {
        runnable.run();
        return Tasks.forResult(null);
    }
}
