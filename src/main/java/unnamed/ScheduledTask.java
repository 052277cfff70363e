/*
 * Holds one repeating job and starts it when asked, either at a fixed rate (mode 0) or with a
 * fixed delay (any other mode). The task is wrapped in a DispatchRunnable that also gets the
 * executor and the closable passed to schedule. All timing comes from the values given to the
 * constructor.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Schedules a Runnable at a fixed rate (mode 0) or with a fixed delay (other modes). */
public final class ScheduledTask implements FutureScheduler {
    public final byte mode;
    public final SchedulingExecutor executor;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ScheduledTask(
            SchedulingExecutor executor, Runnable task, long initialDelay, long period, TimeUnit unit, byte mode) {
        this.mode = mode;
        this.executor = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    /**
     * Each call starts a new periodic run and returns its future; calling twice gives two runs of
     * the same task.
     */
    @Override
    public final ScheduledFuture schedule(CanvasTransform closable) {
        byte m = this.mode;
        Runnable task = this.task;
        SchedulingExecutor exec = this.executor;
        switch (m) {
            case 0:
                // Fixed rate counts the period from the start of one run to the start of the next;
                // the wrapper gets mode byte 0.
                return exec.service.scheduleAtFixedRate(
                        new DispatchRunnable(exec, task, closable, (byte) 0),
                        this.initialDelay,
                        this.period,
                        this.unit);
            default:
                // Fixed delay counts from the end of one run to the start of the next, so slow
                // runs push later ones back; the wrapper gets mode byte 2.
                return exec.service.scheduleWithFixedDelay(
                        new DispatchRunnable(exec, task, closable, (byte) 2),
                        this.initialDelay,
                        this.period,
                        this.unit);
        }
    }
}
