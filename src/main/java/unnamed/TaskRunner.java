/*
 * Schedules NamedTask work from many WorkQueues onto a thread pool. A queue with pending tasks and
 * no running task sits in busyQueues. awaitTask takes the first due head task, marks it active and
 * moves its queue to readyQueues, and endTask moves the queue back, rescheduling the task if
 * asked. When nothing is due, one caller waits on this object until the earliest due time, and
 * scheduleQueue either notifies that caller or starts another runner. Because wait and notify need
 * this object's monitor, awaitTask and scheduleQueue must run inside synchronized (this).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {
    public static final Logger logger;
    public static final TaskRunner DEFAULT;

    static {
        Logger logger2 = Logger.getLogger(TaskRunner.class.getName());
        logger = logger2;
        DEFAULT = new TaskRunner(new PageClickAction(new NamedThreadFactory(ClosingUtils.libraryName + " TaskRunner", true)));
    }

    public final PageClickAction backend;
    /**
     * True while one thread is parked in awaitTask's wait; other callers then notify it instead of
     * starting runners or waiting themselves.
     */
    public boolean coordinatorWaiting;
    public long coordinatorWakeUpAt;
    /**
     * Queues whose activeTask is set, that is, a task has been handed out and not yet ended.
     */
    public final ArrayList readyQueues;
    /**
     * Queues with no active task and a non-empty task list; only the first task of each is checked
     * for readiness.
     */
    public final ArrayList busyQueues;
    public final PanningPostAction runnable;
    public final Logger taskLogger;
    /**
     * The first queue is named "Q10000", the next "Q10001", and so on.
     */
    public int nextQueueName;
    public int maxThreads;
    public int runningThreads;

    public TaskRunner(PageClickAction backend) {
        this.backend = backend;
        taskLogger = logger;
        nextQueueName = 10000;
        readyQueues = new ArrayList();
        busyQueues = new ArrayList();
        runnable = new PanningPostAction(this, (byte)22);
    }

    /**
     * Requires task to be its queue's active task; otherwise it reports a failed check and changes
     * nothing. A nanos of -1 means the task does not run again, and a task cancelled while active,
     * or one on a shut-down queue, is not rescheduled either. A queue that still holds tasks
     * rejoins busyQueues, and a runner is started unless fromRunner is set.
     */
    public final void endTask(NamedTask task, long nanos, boolean fromRunner) {
        TimeZone timeZone = ClosingUtils.timeZone;
        WorkQueue queue = task.listener;
        if (queue.activeTask != task) {
            ErrorLogger.failState("Check failed.");
            return;
        }
        boolean canceled = queue.cancelActive;
        queue.cancelActive = false;
        queue.activeTask = null;
        readyQueues.remove(queue);
        if (nanos != -1 && !canceled && !queue.shutdown) {
            queue.schedule(task, nanos, true);
        }
        if (!queue.tasks.isEmpty()) {
            busyQueues.add(queue);
            if (!fromRunner) {
                startRunner();
            }
        }
    }

    public final NamedTask awaitTask() {
        TimeZone timeZone = ClosingUtils.timeZone;
        while (true) {
            ArrayList busy = busyQueues;
            if (busy.isEmpty()) {
                return null;
            }
            long now = System.nanoTime();
            Iterator it = busy.iterator();
            long minDelay = Long.MAX_VALUE;
            NamedTask readyTask = null;
            boolean multipleReady = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                NamedTask candidate = (NamedTask) ((WorkQueue) it.next()).tasks.get(0);
                // Head tasks keep their due time in lastRun; e.g. with now 1000, lastRun 1500
                // gives a delay of 500, while lastRun 900 clamps to 0 and counts as ready.
                long delay = Math.max(0L, candidate.lastRun - now);
                if (delay > 0) {
                    minDelay = Math.min(delay, minDelay);
                } else {
                    // Scanning stops at a second ready task, and multipleReady then makes sure
                    // another runner is started to take it.
                    if (readyTask != null) {
                        multipleReady = true;
                        break;
                    }
                    readyTask = candidate;
                }
            }
            ArrayList ready = readyQueues;
            if (readyTask != null) {
                TimeZone timeZone2 = ClosingUtils.timeZone;
                // The handed-out task loses its due time, and its queue moves from busy to ready
                // with activeTask set, so the task cannot be picked twice.
                readyTask.lastRun = -1L;
                WorkQueue queue = readyTask.listener;
                queue.getClass();
                queue.tasks.remove(readyTask);
                busy.remove(queue);
                queue.activeTask = readyTask;
                ready.add(queue);
                if (multipleReady || (!coordinatorWaiting && !busy.isEmpty())) {
                    startRunner();
                }
                return readyTask;
            }
            // Only one thread waits at a time. A later caller wakes it only if its own earliest
            // delay is sooner than the planned wake-up, and then returns null.
            if (coordinatorWaiting) {
                if (minDelay < coordinatorWakeUpAt - now) {
                    notify();
                }
                return null;
            }
            coordinatorWaiting = true;
            coordinatorWakeUpAt = now + minDelay;
            try {
                TimeZone timeZone3 = ClosingUtils.timeZone;
                if (minDelay > 0) {
                    // The delay is split into millis and leftover nanos; e.g. 2,500,000 ns waits
                    // (2, 500000), and below one millisecond the else branch waits with 0 millis.
                    long millis = minDelay / 1000000;
                    if (millis > 0) {
                        wait(millis, (int) (minDelay - (1000000 * millis)));
                    } else if (minDelay > 0) {
                        wait(millis, (int) (minDelay - (1000000 * millis)));
                    }
                }
            } catch (InterruptedException interrupted) {
                TimeZone timeZone4 = ClosingUtils.timeZone;
                // On interrupt, every queue's tasks are cancelled and busy queues left empty are
                // dropped. Walking the indexes backwards keeps removal from skipping entries, and
                // the outer loop then rescans.
                for (int size = ready.size() - 1; -1 < size; size--) {
                    ((WorkQueue) ready.get(size)).cancelAll();
                }
                for (int size2 = busy.size() - 1; -1 < size2; size2--) {
                    WorkQueue queue = (WorkQueue) busy.get(size2);
                    queue.cancelAll();
                    if (queue.tasks.isEmpty()) {
                        busy.remove(size2);
                    }
                }
            } finally {
                // Cleared even after an interrupt, so the next pass or another thread can become
                // the waiter.
                coordinatorWaiting = false;
            }
        }
    }

    public final void scheduleQueue(WorkQueue queue) {
        TimeZone timeZone = ClosingUtils.timeZone;
        // A queue with an active task stays out of busyQueues until endTask. Otherwise busy
        // membership follows whether the queue has tasks, without duplicates.
        if (queue.activeTask == null) {
            boolean empty = queue.tasks.isEmpty();
            ArrayList busy = busyQueues;
            if (!empty) {
                byte[] bytes = ByteConstants.bytes;
                if (!busy.contains(queue)) {
                    busy.add(queue);
                }
            } else {
                busy.remove(queue);
            }
        }
        // A waiting thread is notified so it recomputes delays for the changed queue; with no
        // thread waiting, a runner is started instead.
        if (coordinatorWaiting) {
            notify();
        } else {
            startRunner();
        }
    }

    public final WorkQueue newQueue() {
        int i;
        // The counter is read and bumped under the lock, so two callers never share a name.
        synchronized (this) {
            i = nextQueueName;
            nextQueueName = i + 1;
        }
        return new WorkQueue(this, "Q" + i);
    }

    public final void startRunner() {
        TimeZone timeZone = ClosingUtils.timeZone;
        int running = this.runningThreads;
        // No runner is submitted while runningThreads exceeds maxThreads. Otherwise the count goes
        // up and the shared runnable is handed to the backend's executor.
        if (running > this.maxThreads) {
            return;
        }
        int updated = running + 1;
        this.runningThreads = updated;
        ((ThreadPoolExecutor) this.backend.executor).execute(this.runnable);
    }
}
