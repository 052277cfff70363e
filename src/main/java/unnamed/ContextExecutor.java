/*
 * Executor that hands tasks to another executor together with a context; kind tells the wrappers
 * apart.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ContextExecutor implements Executor {
    public final Executor executor;
    public final ExecutorContext context;
    public final byte kind;

    public ContextExecutor(Executor executor, ExecutorContext context, byte kind) {
        this.executor = executor;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
