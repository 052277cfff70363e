/*
 * A link of SerialExecutor's chain: once the previous task is done, whatever its outcome, calls
 * the job and completes with its result, or fails with what it threw.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation<Object, Task<Object>> {
    public final Callable callable;
    public final byte kind;

    public CallableContinuation(Callable callable, byte kind) {
        this.callable = callable;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> previous) throws Exception {
        return Tasks.forResult(callable.call());
    }
}
