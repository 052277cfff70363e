/*
 * Library code that the original build merged into KindedTaskRunnable (media3 UI and playback, Material button, emoji font loading, telephony network-type and JSON internals). Moved here verbatim from
 * KindedTaskRunnable: its constructors and helpers for those kinds, and the case bodies of the kinds that only
 * library code constructs. Left out of the build because it needs the libraries' internals.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import androidx.media3.ui.DefaultTimeBar;
import com.google.android.material.button.MaterialButton;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONArray;
import org.json.JSONObject;

final class KindedTaskRunnableLibraryKinds {
    static final class KindedTaskRunnable {
    // KindedTaskRunnable.java, first-commit line 68
    /**
     * Fixes kind 8, whose case sends an analytics event through this player's collector.
     */
    public KindedTaskRunnable(PlayerCore target, int marker) {
        this.kind = 8;
        this.target = target;
    }

    /**
     * Fixes kind 9 and keeps the message rather than the player as target, since case 9 needs only
     * the message and its handler target.
     */
    public KindedTaskRunnable(PlayerCore player, TargetMessage message) {
        this.kind = 9;
        this.target = message;
    }

    // KindedTaskRunnable.java, first-commit line 90
    private void finish() {
    }

    /**
     * Builds emoji metadata from a fetched font on the calling thread and reports it to the
     * loader's callback. It stops before any work if the callback has already been cleared.
     * Otherwise it fetches the font, builds a Typeface and a memory-mapped copy of the font file,
     * parses metadata from the mapping into a MetadataRepository and hands that to onLoaded. Any
     * Throwable on that path, including a non-zero fetch result, goes to onFailed instead. cleanUp
     * runs after either outcome, but not after the early return.
     */
    private void loadEmojiMetadata() {
        EmojiFontLoader loader = (EmojiFontLoader) this.target;
        // Reads callback under the loader's lock, the same lock that every later access to the
        // callback uses.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FetchedFont fontInfo = loader.fetchFonts();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any code other than 0 fails the load. For example, a result of 1 throws here, is
            // caught by the outer handler and reaches onFailed with the code in the message.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepository repo;
            try {
                Method method = TraceHelper.traceMethod;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                TypefaceFactoryImpl factory = TypefaceFactory.impl;
                GsonHelper.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface createFromFontInfo;
                try {
                    // Builds the Typeface from the single fetched font; the finally closes the
                    // nested trace section even when creation throws.
                    createFromFontInfo = factory.createFromFontInfo(loader.context, new FetchedFont[]{fontInfo}, 0);
                } finally {
                    Trace.endSection();
                }

                // Maps the font file's bytes from its URI; the metadata is read from this buffer,
                // not from the Typeface.
                MappedByteBuffer byteBuffer = ResultUtils.mapFile(loader.context, fontInfo.uri);
                // A missing mapping or a missing Typeface fails the whole load through the outer
                // handler.
                if (byteBuffer == null || createFromFontInfo == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                try {
                    repo = new MetadataRepository(createFromFontInfo, DrawableLoader.readMetadata(byteBuffer));
                } finally {
                    Trace.endSection();
                }
            } catch (Throwable t) {
                Trace.endSection();
                throw t;
            }
            Trace.endSection();

            // The callback is read again under the lock at delivery, so a callback cleared while
            // the font was loading is not called.
            synchronized (loader.lock) {
                ErrorReporter2 reporter2 = loader.callback;
                if (reporter2 != null) {
                    reporter2.onLoaded(repo);
                }
            }
            loader.cleanUp();
        } catch (Throwable t) {
            synchronized (loader.lock) {
                ErrorReporter2 reporter2 = loader.callback;
                if (reporter2 != null) {
                    reporter2.onFailed(t);
                }
            }
            loader.cleanUp();
        }
    }

        void runLibraryKinds(int kind) throws Throwable {
            switch (kind) {
    // KindedTaskRunnable.java, first-commit line 190
            case 1: {
                androidx.fragment.app.g fragmentManager = (androidx.fragment.app.g) this.target;
                if (androidx.fragment.app.a0.M(2)) Log.v("FragmentManager", "Transition for all operations has completed");
                for (EffectEntry pair : (ArrayList<EffectEntry>) fragmentManager.c) {
                    pair.operation.complete(fragmentManager);
                }
                return;
            }
    // KindedTaskRunnable.java, first-commit line 202
            case 3: {
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                int timeBarValue = DefaultTimeBar.l0;
                timeBar.d(false);
                return;
            }
            case 4: {
                AudioTrackSelector control = (AudioTrackSelector) this.target;
                // The playback message is sent only when channel constraining is on, the device
                // runs API 32 or later, a spatializer state exists and reports available, and a
                // player is attached. If any condition fails, nothing happens.
                if (control.parameters.constrainAudioChannels && Build.VERSION.SDK_INT >= 32) {
                    SpatializerState callback = control.spatializer;
                    if (callback != null && callback.available) {
                        PlayerCore activity = control.player;
                        if (activity != null) {
                            // Message 10 is queued on the playback handler with no payload, so the
                            // actual work happens later on that handler's thread.
                            activity.playbackHandler.createMessage(10, null).sendToTarget();
                        }
                    }
                }
                return;
            }
    // KindedTaskRunnable.java, first-commit line 231
            case 6: {
                DropdownMenuDelegate delegate = (DropdownMenuDelegate) this.target;
                // Stores the same showing state in wasPopupShowing right after updating the end
                // icon, so the two stay in step.
                boolean isVisible = delegate.autoCompleteView.isPopupShowing();
                delegate.updateEndIcon(isVisible);
                delegate.wasPopupShowing = isVisible;
                return;
            }
            case 7: {
                MediaPlayerImpl player = (MediaPlayerImpl) this.target;
                LooperBoundValue audioSession = player.audioSessionState;
                Context context = player.context;
                String str = LogTags.tag;
                // AudioManager reports a failed generation as -1 (AudioManager.ERROR), which is
                // stored as 0 below.
                int sessionId = AudioServices.getAudioManager(context).generateAudioSessionId();
                if (sessionId == -1) {
                    sessionId = 0;
                }

                Looper currentLooper = Looper.myLooper();
                Object value;
                // The session value is kept separately per looper. This reads the copy for
                // whichever of the two loopers runs this code, and checkState fails when called
                // from any other thread.
                if (currentLooper == ((HandlerQueue) audioSession.backgroundQueue).handler.getLooper()) {
                    value = audioSession.backgroundValue;
                } else {
                    Preconditions.checkState(currentLooper == ((HandlerQueue) audioSession.foregroundQueue).handler.getLooper());
                    value = audioSession.foregroundValue;
                }
                int currentSessionId = ((Integer) value).intValue();
                // Nothing is updated or sent when the id did not change. For example, a fresh id
                // of 17 against a stored 0 updates both copies and notifies the player, while a
                // failed generation (mapped to 0) against a stored 0 does nothing.
                if (currentSessionId != sessionId) {
                    Integer idInteger = Integer.valueOf(sessionId);
                    // The foreground copy is set directly. The background copy is updated by
                    // posting a ValueUpdateTask to its queue, which is skipped when that queue's
                    // thread has already died.
                    audioSession.foregroundValue = idInteger;
                    ValueUpdateTask event = new ValueUpdateTask(audioSession, idInteger, (byte) 0);
                    HandlerQueue queue = (HandlerQueue) audioSession.backgroundQueue;
                    boolean isAlive = queue.handler.getLooper().getThread().isAlive();
                    if (isAlive) {
                        queue.post(event);
                    }

                    HandlerQueue queue2 = player.internalPlayer.playbackHandler;
                    // Message 40 carries the new session id as its first int argument.
                    QueuedMessage msgBuilder = queue2.obtainMessage(40, sessionId, 0);
                    Handler handler = queue2.handler;

                    Message message = msgBuilder.message;
                    // Sent to the front of the queue so the internal player handles the new
                    // session id before messages already waiting. The builder is recycled only
                    // after its Message has been handed off.
                    handler.sendMessageAtFrontOfQueue(message);
                    msgBuilder.recycle();
                }
                return;
            }
            case 8: {
                PlayerCore playerCore = (PlayerCore) this.target;
                ViewRenderer2 renderer = playerCore.analyticsCollector;
                renderer.sendEvent(renderer.currentEventTime(), 1034, new EventAction((byte) 23));
                return;
            }
            case 9: {
                TargetMessage targetMessage = (TargetMessage) this.target;
                try {
                    synchronized (targetMessage) {
                    }
                    try {
                        // The message is delivered on the thread running this Runnable rather than
                        // on the playback thread.
                        targetMessage.target.handleMessage(targetMessage.type, targetMessage.payload);
                    } finally {
                        // markProcessed(true) runs in finally, so the message is marked processed
                        // even when its handler throws.
                        targetMessage.markProcessed(true);
                    }
                } catch (PlaybackFailure renderErr) {
                    Logger2.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", renderErr);
                    ConfigHelper.throwRuntime(renderErr);
                }
                return;
            }
    // KindedTaskRunnable.java, first-commit line 333
            case 12:
                this.loadEmojiMetadata();
                return;
            case 13: {
                androidx.fragment.app.a0 transaction = (androidx.fragment.app.a0) this.target;
                for (FragmentListener pair : (ArrayList<FragmentListener>) transaction.o) {
                }
                return;
            }
    // KindedTaskRunnable.java, first-commit line 619
            case 21: {
                MaterialButton btn = (MaterialButton) this.target;
                int[] stateSet = MaterialButton.k0;
                btn.s();
                return;
            }
    // KindedTaskRunnable.java, first-commit line 637
            case 24: {
                ValueHolder2 holderObj = (ValueHolder2) this.target;
                try {
                    // The in-progress flag is only read here; a run that finds it true logs and
                    // returns without touching the store.
                    AtomicBoolean lockMonitor = (AtomicBoolean) holderObj.syncInProgress;
                    boolean isAlreadyRunning = lockMonitor.get();
                    if (isAlreadyRunning) {
                        AppPrefsHub.log("MgrFailLog", "Migration failure log sync already in progress. Skipping.", null);
                        return;
                    }
                    MultiRoleHolder prefs = (MultiRoleHolder) holderObj.store;
                    String logs = prefs.getPref("failure_logs");
                    // A blank failure_logs value is logged and skipped rather than sent.
                    boolean isEmpty = TableInfoReader.isBlank(logs);
                    if (isEmpty) {
                        AppPrefsHub.log("MgrFailLog", "Migration failure logs are empty. Skipping.", null);
                    } else {
                        // The stored text must be a single JSON object. It is wrapped in a
                        // one-element JSONArray and sent together with the holder's metadata. A
                        // parse failure, or any other Exception from building or sending the
                        // request, is caught below, logged and not rethrown.
                        JSONObject jsonLogs = new JSONObject(logs);
                        holderObj.send(holderObj.buildRequest(new JSONArray().put(jsonLogs), holderObj.metadata()));
                    }
                    return;
                } catch (Exception e) {
                    AppPrefsHub.logError("MgrFailLog", "Migration failure logs sync failed", e);
                    return;
                }
            }
    // KindedTaskRunnable.java, first-commit line 673
            case 26: {
                WeakListener listenerObj = (WeakListener) this.target;
                // The listener is held weakly; once it has been collected, the network change is
                // ignored.
                NetworkCallbackRef ref = (NetworkCallbackRef) listenerObj.listenerRef.get();
                if (ref != null) {
                    int phoneState = listenerObj.delegate.currentNetworkType();
                    BandwidthEstimator manager = ref.estimator;
                    // Holds the estimator's monitor so the type, country, estimate and sample
                    // counters change together.
                    synchronized (manager) {
                        int oldState = manager.networkType;
                        // Acts only when the stored type is 0 or the estimator resets on every
                        // change, and also the type actually changed or the country is still
                        // unknown. For example, with resetOnNetworkChange false and a stored type
                        // of 2, nothing happens.
                        if ((oldState == 0 || manager.resetOnNetworkChange) && (oldState != phoneState || manager.countryCode == null)) {
                            manager.networkType = phoneState;
                            // Types 0, 1 and 8 only record the new type; every other type also
                            // resolves the country and restarts the estimate.
                            if (phoneState != 1 && phoneState != 0 && phoneState != 8) {
                                // The country is resolved only while it is still null; later
                                // changes reuse the stored value.
                                if (manager.countryCode == null) {
                                    Context managerContext = manager.context;
                                    String str = LogTags.tag;
                                    String cc = null;
                                    // Falls back to the default locale's country when there is no
                                    // context, no telephony service or an empty network country
                                    // ISO. Every source goes through CountryCodes.normalize.
                                    boolean isContextNull = managerContext == null;
                                    if (isContextNull) {
                                        Locale loc = Locale.getDefault();
                                        String country = loc.getCountry();
                                        cc = CountryCodes.normalize(country);
                                    } else {
                                        TelephonyManager tm = (TelephonyManager) managerContext.getSystemService("phone");
                                        boolean gotCountry = tm != null;
                                        if (gotCountry) {
                                            String netCc = tm.getNetworkCountryIso();
                                            boolean isEmpty = TextUtils.isEmpty(netCc);
                                            if (isEmpty) {
                                                Locale loc = Locale.getDefault();
                                                String country = loc.getCountry();
                                                cc = CountryCodes.normalize(country);
                                            } else {
                                                cc = CountryCodes.normalize(netCc);
                                            }
                                        } else {
                                            Locale loc = Locale.getDefault();
                                            String country = loc.getCountry();
                                            cc = CountryCodes.normalize(country);
                                        }
                                    }
                                    manager.countryCode = cc;
                                }
                                // The estimate restarts from the initial bitrate for the new type.
                                manager.bitrateEstimate = manager.initialBitrate(phoneState);
                                long timeNow = SystemClock.elapsedRealtime();
                                int timeDiff = 0;
                                // Elapsed time is reported only while streams are active and is 0
                                // otherwise. For example, streamCount 2, a sample start of 10,000
                                // ms and a current time of 12,500 ms report 2,500 ms.
                                boolean hasBuffered = manager.streamCount > 0;
                                if (hasBuffered) {
                                    timeDiff = (int) (timeNow - manager.sampleStartTimeMs);
                                }
                                // The current partial sample is reported before the counters below
                                // are reset.
                                manager.notifyBandwidthSample(timeDiff, manager.sampleBytesTransferred, manager.bitrateEstimate);
                                // A new sample window starts now, with the byte and time totals
                                // zeroed.
                                manager.sampleStartTimeMs = timeNow;
                                manager.sampleBytesTransferred = 0L;
                                manager.totalBytesTransferred = 0L;
                                manager.totalElapsedTimeMs = 0L;
                                // Empties the percentile window and resets its sort order, next
                                // index and total weight, so samples taken before the change no
                                // longer feed the estimate.
                                PercentileWindow slidingPercentile = manager.percentileWindow;
                                ((ArrayList) slidingPercentile.samples).clear();
                                slidingPercentile.sortOrder = -1;
                                slidingPercentile.nextSampleIndex = 0;
                                slidingPercentile.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            }
            }
        }
    }
}
