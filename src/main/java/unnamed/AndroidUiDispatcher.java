/*
 * Runs submitted tasks on the thread behind the given Handler and Choreographer. dispatch appends
 * to a queue and, when no drain is pending, posts the same dispatchRunnable both as a handler
 * message and as a frame callback. Whichever fires first drains the queue through runQueuedTasks.
 * The queue and both scheduling flags are read and written only under lock.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class AndroidUiDispatcher extends TaskDispatcher {
    public static final LazyValue mainLazy;
    public static final DispatcherHolder holder;
    public final Choreographer choreographer;
    public final Handler handler;
    public final Object lock;
    public final CircularDeque queue;
    public ArrayList frameCallbacks;
    public ArrayList spareFrameCallbacks;
    public boolean dispatchScheduled;
    public final DispatchCallback dispatchRunnable;
    public boolean frameScheduled;
    public final FrameClock frameDispatcher;

    static {
        LazyInitializer initializer = new LazyInitializer((byte) 14);
        mainLazy = new LazyValue(initializer);
        holder = new DispatcherHolder((byte) 0);
    }

    public AndroidUiDispatcher(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.queue = new CircularDeque();
        this.frameCallbacks = new ArrayList();
        this.spareFrameCallbacks = new ArrayList();
        this.dispatchRunnable = new DispatchCallback(this);
        this.frameDispatcher = new FrameClock(choreographer, this);
    }

    // Queues the block and schedules a drain both on the handler and on the next frame.
    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        synchronized (this.lock) {
            this.queue.addLast(block);
            // A pending drain will also pick up this task, so only the first dispatch after a
            // drain posts anything.
            if (!this.dispatchScheduled) {
                this.dispatchScheduled = true;
                this.handler.post(this.dispatchRunnable);
                if (!this.frameScheduled) {
                    this.frameScheduled = true;
                    this.choreographer.postFrameCallback(this.dispatchRunnable);
                }
            }
        }
    }

    // Runs queued tasks until the queue stays empty, then clears the scheduled flag.
    public final void runQueuedTasks() {
        boolean hasMore;
        do {
            Runnable runnable;
            synchronized (this.lock) {
                CircularDeque pending = this.queue;
                runnable = (Runnable) (pending.isEmpty() ? null : pending.removeFirst());
            }
            // Tasks run outside the lock, so other threads can keep enqueueing while one runs, and
            // those tasks are taken in this same pass.
            while (runnable != null) {
                runnable.run();
                synchronized (this.lock) {
                    CircularDeque pending = this.queue;
                    runnable = (Runnable) (pending.isEmpty() ? null : pending.removeFirst());
                }
            }
            // The flag is cleared only after an empty check under the lock. A task added between
            // the inner loop's last poll and here makes hasMore true, so the loop runs again. Any
            // later dispatch sees the cleared flag and posts a fresh drain.
            synchronized (this.lock) {
                if (this.queue.isEmpty()) {
                    hasMore = false;
                    this.dispatchScheduled = false;
                } else {
                    hasMore = true;
                }
            }
        } while (hasMore);
    }
}
