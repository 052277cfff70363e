/*
 * Runs once when its thread is next idle: marks the task's owner ready.
 */
package unnamed;

import android.os.MessageQueue;

public final class StartupIdleHandler implements MessageQueue.IdleHandler {
    public final DeferredStartTask task;

    public StartupIdleHandler(DeferredStartTask task) {
        this.task = task;
    }

    @Override
    public final boolean queueIdle() {
        new DeferredStartTask(task.owner, (byte) 1).run();
        return false;
    }
}
