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

public final class AsyncTaskResultWaiter implements AdLoadSource {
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

    public AsyncTaskResultWaiter(boolean blocking, Object feedItem, Object taskSource, Object result) {
        this.feedItem = feedItem;
        this.taskSource = taskSource;
        this.blocking = blocking;
        this.result = result;
    }


    @Override
    public void loadAd(AdEmitter emitter) {
        FeedItem feedItem = (FeedItem) this.feedItem;
        Section section = (Section) this.taskSource;
        VideoEvent videoEvent = (VideoEvent) this.result;
        // Blocking mode issues a fresh ad request. Otherwise the already known videoEvent is
        // emitted and the emitter completed at once.
        if (this.blocking) {
            ContentAdTargeting targeting = AdTargetingExtrasKt.buildAdTargeting(feedItem, AppSessionManager.instance.isLoggedOut());
            String remoteid = section.toc.getRemoteid();
            String sectionKey = AdSource.getSectionTargeting(section);
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            boolean isLoggedOut = appSessionManager.isLoggedOut();
            boolean hasVideoIcon = section.hasVideoIcon();
            AppSessionManager appSessionManager2 = AppSessionManager.instance;
            appSessionManager2.getClass();
            // The query runs on the io scheduler and is bounded by the configured timeout. It
            // delivers on the main thread, so the handlers attached below run there.
            io.reactivex.rxjava3.core.Observable adQuery = AdSource.requestAds(remoteid, sectionKey, isLoggedOut, AdRequestHelper.buildAdRequestParams(hasVideoIcon, appSessionManager2.isLoggedOut(), 0, true, AdRequestHelper.getGamAdUnit(section), targeting, null, null), false, null)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).timeout(AdConfig.current().getFlintAdQueryTimeoutSeconds(), TimeUnit.SECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            // Each ad of the response is handed to AdTagLoadCallback; when the stream ends without one, the load counts as failed.
            io.reactivex.rxjava3.core.Observable adStream = adQuery.concatMapIterable(response -> ((flipboard.model.FlintObject) response).ads)
                    .doOnNext(new AdTagLoadCallback(section, feedItem, targeting, videoEvent, emitter))
                    .doOnTerminate(() -> {
                        emitter.emit(new VideoEvent(flipboard.toolbox.usage.UsageEvent.PrerollReason.ad_load_error));
                        emitter.complete();
                    });
            // The subscription goes into a shared static field that every blocking load overwrites.
            PrerollAdManager.pendingFetch = adStream.subscribe(item -> { }, RxActions.errorConsumer);
            return;
        }
        emitter.emit(videoEvent);
        emitter.complete();
    }
}
