/*
 * Library code that the original build merged into AsyncTaskResultWaiter: a Play Services task's
 * failure handler and media3's track-candidate factory. Left out of the build: it needs those
 * libraries' internals and nothing in the app builds these kinds. The bodies stand here verbatim,
 * as they stood in AsyncTaskResultWaiter.onFailure and create.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

final class AsyncTaskResultWaiterLibraryKinds {
    static void onFailure(boolean blocking, Object feedItem, Object taskSource, Object result, Exception exc) {
        PendingWork pendingWork = (PendingWork) feedItem;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) taskSource;
        TaskResult taskResult = (TaskResult) result;
        // A non-null exception fails the task. A null one is treated as success, either at once or
        // after the pending work has had its chance to run.
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
        } else if (blocking) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // The pending work runs on a fresh thread. The await result is never checked, so the
            // task result below is set whether or not the latch reached zero within the wait.
            new Thread(new CountDownRunnable(pendingWork, countDownLatch, (byte) 1)).start();
            ExecutorService executorService = SharedExecutors.executor;
            boolean interrupted = false;
            try {
                long remainingNanos = 2000000000L;
                long deadline = System.nanoTime() + remainingNanos;
                // Waits up to two seconds, ignoring interrupts until the wait is over
                while (true) {
                    try {
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException unused) {
                        interrupted = true;
                        // After an interrupt, the wait resumes with only the time left before the
                        // deadline. Once that is zero or negative, await returns immediately and
                        // the loop ends.
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    // Restores the interrupt status that the caught exceptions cleared, so callers
                    // further up can still see it.
                    Thread.currentThread().interrupt();
                }
            }
            // trySetResult does nothing if the task was already completed, so a second completion
            // cannot throw here.
            taskCompletionSource.trySetResult(taskResult);
        } else {
            taskCompletionSource.trySetResult(taskResult);
        }
    }

    static ImmutableList create(boolean blocking, Object feedItem, Object taskSource, Object result, int i, TrackGroup trackGroup, int[] iArr) {
        TrackChooser trackChooser = (TrackChooser) feedItem;
        ChooserParameters parameters = (ChooserParameters) taskSource;
        int[] supportArr = (int[]) result;
        // getClass() only forces a NullPointerException here when the chooser is null.
        trackChooser.getClass();
        TrackFilter trackFilter = new TrackFilter(trackChooser, parameters);
        // The support value at group index i is shared by every candidate, while iArr supplies a
        // separate value per track, indexed by track.
        int i2 = supportArr[i];
        StatementBuilder k = ImmutableListFactory.builder();
        // Candidates are added in track order, one per track, so an empty group yields an empty
        // list.
        for (int i3 = 0; i3 < trackGroup.length; i3++) {
            k.add(new TrackCandidate(i, trackGroup, i3, parameters, iArr[i3], blocking, trackFilter, i2));
        }
        return k.buildQuery();
    }
}
