/*
 * One object serves three unrelated callbacks: a failure handler that completes a
 * TaskCompletionSource, a factory that builds one track candidate per track of a group, and an ad
 * loader. Each callback casts the three Object fields to its own types. An instance must therefore
 * be built with the arguments its callback expects, or the casts throw ClassCastException. The
 * blocking flag picks between a waiting path and an immediate path in the failure handler and the
 * ad loader, and the factory passes it into every candidate.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import flipboard.model.FeedItem;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class AsyncTaskResultWaiter implements ViewFactory, AdLoadSource, CompletionCallback {
    public final boolean blocking;
    public final Object feedItem;
    public final Object taskSource;
    public final Object result;

    /**
     * Typed constructor for the ad-loading use. The feedItem, section and videoEvent stored here
     * are exactly what loadAd casts back.
     */
    public AsyncTaskResultWaiter(boolean z, FeedItem feedItem, Section section, VideoEvent videoEvent) {
        this.blocking = z;
        this.feedItem = feedItem;
        this.taskSource = section;
        this.result = videoEvent;
    }

    public AsyncTaskResultWaiter(boolean z, Object obj, Object obj2, Object obj3) {
        this.feedItem = obj;
        this.taskSource = obj2;
        this.blocking = z;
        this.result = obj3;
    }

    @Override
    public void onFailure(Exception exc) {
        PendingWork pendingWork = (PendingWork) this.feedItem;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
        TaskResult taskResult = (TaskResult) this.result;
        // A non-null exception fails the task. A null one is treated as success, either at once or
        // after the pending work has had its chance to run.
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
        } else if (this.blocking) {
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

    @Override
    public ImmutableList create(int i, TrackGroup trackGroup, int[] iArr) {
        TrackChooser trackChooser = (TrackChooser) this.feedItem;
        ChooserParameters parameters = (ChooserParameters) this.taskSource;
        int[] supportArr = (int[]) this.result;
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
            k.add(new TrackCandidate(i, trackGroup, i3, parameters, iArr[i3], this.blocking, trackFilter, i2));
        }
        return k.buildQuery();
    }

    @Override
    public void loadAd(AdEmitter emitter) {
        FeedItem feedItem = (FeedItem) this.feedItem;
        Section section = (Section) this.taskSource;
        VideoEvent videoEvent = (VideoEvent) this.result;
        // Blocking mode issues a fresh ad request. Otherwise the already known videoEvent is
        // emitted and the emitter completed at once.
        if (this.blocking) {
            VideoEvent2 videoEvent2 = AdContextFactory.create(feedItem, AppSessionManager.instance.isLoggedOut());
            String remoteid = section.toc.getRemoteid();
            String sectionKey = AdQueries.sectionKey(section);
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            boolean isLoggedOut = appSessionManager.isLoggedOut();
            boolean hasVideoIcon = section.hasVideoIcon();
            AppSessionManager appSessionManager2 = AppSessionManager.instance;
            appSessionManager2.getClass();
            // The query runs on the io scheduler and is bounded by the configured timeout. It
            // delivers on the main thread, so the handlers attached below run there.
            AdObservable p = AdQueries.request(remoteid, sectionKey, isLoggedOut, AdRequestHelper.buildAdRequestParamsWithDefaults(hasVideoIcon, appSessionManager2.isLoggedOut(), 0, true, AdRequestHelper.getGamAdUnit(section), videoEvent2, null, null, 192), false, null, 10240)
                    .runOn(BackgroundSchedulers.io).timeout(AdConfig.current().getFlintAdQueryTimeoutSeconds()).deliverOn(AndroidSchedulers.mainThread());
            ItemConsumer defaultConsumer = RxActions.defaultConsumer;
            StreamAction defaultAction = RxActions.defaultAction;
            // Each item is logged, unwrapped, and then handed to AdResultHandler. AdFinishHandler
            // runs when the stream terminates.
            AdObservable e2 = p.peek(AdStreamCallbacks.itemLogger, defaultConsumer, defaultAction, defaultAction).apply(AdStreamOperators.unwrap)
                    .peek(new AdResultHandler(section, feedItem, videoEvent2, videoEvent, emitter), defaultConsumer, defaultAction, defaultAction)
                    .onTerminate(new AdFinishHandler(section, feedItem, videoEvent2, videoEvent, emitter));
            StreamErrorHandler errorHandler = new StreamErrorHandler((byte) 1);
            DisposableHolder disposableHolder = new DisposableHolder((byte) 0);
            try {
                // A NullPointerException from subscribe is rethrown as is. Any other throwable is
                // wrapped before being rethrown.
                e2.subscribe(new SafeSubscriber(disposableHolder, errorHandler));
            } catch (NullPointerException e3) {
                throw e3;
            } catch (Throwable th) {
                throw ExceptionHelper.wrap(th, th, "Actually not, but can't throw other exceptions due to RS", th);
            }
            // The subscription holder goes into a shared static field that every blocking load
            // overwrites.
            PersistentAdLoader.pendingRequest = disposableHolder;
            return;
        }
        emitter.emit(videoEvent);
        emitter.complete();
    }
}
