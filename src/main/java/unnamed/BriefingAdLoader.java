/*
 * Holds a shared version counter that notifies registered listeners when it changes, and also acts
 * as an ad-pipeline step that decides how each ad is loaded. The five fields are reused by role,
 * depending on the constructor. The Context constructor fills them with an executor, a listener
 * list and a lock. Another constructor fills them with a request state, a transform and a section,
 * which apply reads back. A third fills them with JSON and two strings. apply works only on
 * instances from the second constructor; getVersion and setVersion work only on instances from the
 * first.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import flipboard.model.Ad;
import flipboard.model.FeedItem;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class BriefingAdLoader implements Sink {
    /**
     * Created lazily by getInstance. That method is synchronized on the class, so only one
     * instance is ever built.
     */
    public static BriefingAdLoader INSTANCE;
    public int version;
    public final Object executor;
    public final Object listeners;
    public final Object lock;
    public boolean started;

    public BriefingAdLoader(Context context) {
        // The constructor queues a ContextTask on this executor, so startup work runs off the
        // calling thread.
        this.executor = ThreadUtils.createExecutor();
        this.listeners = new CopyOnWriteArrayList<>();
        this.lock = new Object();
        this.version = 0;
        ((Executor) this.executor).execute(new ContextTask(this, context, (byte) 24));
    }

    public static synchronized BriefingAdLoader getInstance(Context context) {
        BriefingAdLoader briefingAdLoader = INSTANCE;
        if (briefingAdLoader == null) {
            briefingAdLoader = new BriefingAdLoader(context);
            INSTANCE = briefingAdLoader;
        }
        return briefingAdLoader;
    }

    @Override
    public Object apply(Object obj) {
        AdTransform adTransform = (AdTransform) this.listeners;
        AdHolder adHolder = (AdHolder) obj;
        AdRequestState requestState = (AdRequestState) this.executor;
        // When started is true, both deferred paths are skipped and the ad passes straight
        // through.
        boolean started = this.started;
        adHolder.getClass();
        Ad ad = adHolder.ad;
        FeedItem item = ad.item;
        NativeAd dfpUnifiedNativeAd = item != null ? item.getDfpUnifiedNativeAd() : null;
        FeedItem refersTo = item != null ? item.getRefersTo() : null;
        boolean vast = ad.isVast();
        Object sectionHolder = this.lock;
        // A VAST ad takes the deferred AdLoadTask path only when the persistent-video flag is on.
        // A truthy override is checked first, and the stored boolean is the fallback.
        if (vast) {
            TokenCheckTask tokenCheckTask = TokenCheckTask.getInstance();
            tokenCheckTask.getClass();
            if ((StringUtils.isTruthy(tokenCheckTask.getOverride("briefing_show_persistent_video_ads")) ? true : tokenCheckTask.getBoolean("briefing_show_persistent_video_ads"))
                    && !started) {
                // passThrough is false whenever a deferred task will produce the ad, and true only
                // on the plain just() path below.
                requestState.passThrough = false;
                Section section = (Section) sectionHolder;
                AdLoadTask adLoadTask = new AdLoadTask(requestState, adTransform, adHolder, section, (byte) 0);
                return new DeferredObservable(adLoadTask, (byte) 3);
            }
        }
        // A DFP persistent-video ad also needs a referenced item and the AdConfig switch. Its task
        // receives the current version and the native ad, which may be null.
        if (ad.isDfpPersistentVideo() && refersTo != null && AdConfig.get().getEnableBriefingDfpPersistentVideoAds() && !started) {
            requestState.passThrough = false;
            int version = this.version;
            Section section = (Section) sectionHolder;
            PersistentVideoAdTask videoAdTask = new PersistentVideoAdTask(requestState, version, adHolder, adTransform, item, section, dfpUnifiedNativeAd, refersTo);
            return new DeferredObservable(videoAdTask, (byte) 3);
        }
        requestState.passThrough = true;
        return Observables.just(adHolder);
    }

    public int getVersion() {
        synchronized (this.lock) {
            return this.version;
        }
    }

    public void setVersion(int version) {
        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) this.listeners;
        // Listeners whose weak reference was cleared are removed first. CopyOnWriteArrayList
        // iterates a snapshot, so removing entries during the loop is allowed.
        for (WeakListener weakListener : (CopyOnWriteArrayList<WeakListener>) listeners) {
            if (weakListener.listenerRef.get() == null) {
                listeners.remove(weakListener);
            }
        }
        Iterator iterator;
        // Under the lock, repeating the current version after the first start is ignored. For
        // example, calling setVersion(3) twice makes the second call return early. Otherwise the
        // version is stored and a snapshot iterator is taken.
        synchronized (this.lock) {
            if (this.started && this.version == version) {
                return;
            }
            this.started = true;
            this.version = version;
            iterator = ((CopyOnWriteArrayList) this.listeners).iterator();
        }
        // Notifications run outside the lock, each on its listener's own executor, so a slow
        // listener never holds up other callers.
        while (iterator.hasNext()) {
            WeakListener weakListener = (WeakListener) iterator.next();
            weakListener.executor.execute(new KindedTaskRunnable(weakListener, (byte) 26));
        }
    }

    public BriefingAdLoader(int version, JSONObject json, String first, String second, boolean started) {
        this.version = version;
        this.executor = json;
        this.listeners = first;
        this.lock = second;
        this.started = started;
    }

    public BriefingAdLoader(boolean started, AdRequestState requestState, AdTransform adTransform, Section section, int version) {
        this.started = started;
        this.executor = requestState;
        this.listeners = adTransform;
        this.lock = section;
        this.version = version;
    }
}
