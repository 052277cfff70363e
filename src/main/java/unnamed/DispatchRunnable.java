/*
 * Hands the wrapped task to the executor inside an ExecutorWrapper, after packing it with a
 * CanvasTransform callback into a DispatchedTask. That DispatchedTask's byte kind is picked from
 * this runnable's own kind.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {

    public final byte kind;
    public final ExecutorWrapper executor;
    public final Runnable task;
    public final CanvasTransform callback;

    public DispatchRunnable(ExecutorWrapper executor, Runnable task, CanvasTransform callback, byte kind) {
        this.kind = kind;
        this.executor = executor;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        CanvasTransform callback = this.callback;
        Runnable runnable = this.task;
        ExecutorWrapper wrapper = this.executor;

        // The mapping is not one to one: kind 0 gives DispatchedTask kind 0, kind 1 gives 2, and
        // any other value gives 1.
        switch (kind) {
            case 0:
                wrapper.executor.execute(new DispatchedTask(runnable, callback, (byte) 0));
                break;
            case 1:
                wrapper.executor.execute(new DispatchedTask(runnable, callback, (byte) 2));
                break;
            default:
                wrapper.executor.execute(new DispatchedTask(runnable, callback, (byte) 1));
                break;
        }
    }
}
