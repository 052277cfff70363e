/*
 * Adapts one object to many callback interfaces: each instance pairs a target with a kind byte,
 * and whichever interface method the caller invokes casts the target to the type that method
 * expects. Methods shared by several behaviours (invoke, onResultCode, onSuccess, run, then)
 * switch on kind; the others ignore it. The caller must build target and kind as a matching pair,
 * because a mismatch only shows up as a ClassCastException when the callback fires. The instance
 * itself is never mutated; all state lives in the target.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import flipboard.gui.section.item.ImageItemViewPhone;
import flipboard.model.AdMetricValues;
import flipboard.model.ItemFromServer;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Executor;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import org.json.JSONArray;
import org.json.JSONException;

public final class MultiCallback implements ListenerEvent, Task2, ObservableOnSubscribe, Continuation, TimestampConverter, BundleCallback, PreferenceClickHandler, OnSuccessListener, OnFailureListener, SourceHolder, ThrowingConsumer, FrameScheduler, ResultCallback, DurationCallback {
    /** Selects which of the shared callback behaviours this instance performs. */
    public final byte kind;
    /**
     * Object the callback acts on; its expected type depends on which interface method is called
     * and, for the switching methods, on kind.
     */
    public final Object target;

    public MultiCallback(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /** Kind 21: a storyboard video's playback progress, in percent, fills its progress bar. */
    @Override
    public void onProgress(int percent) {
        ((StoryboardVideoView) target).getProgressBar().setProgress(percent);
    }

    /**
     * Pushes one piece of state to the PlayerListener passed as the argument. For kind 2 the state
     * is read from the holder's player when the callback runs, not when this instance was built.
     * Every unlisted kind is treated as a media-state update.
     */
    @Override
    public void invoke(Object obj) {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 0:
                ((PlayerListener) obj).onTrackState((TrackState) target);
                return;
            case 1:
                ((PlayerListener) obj).onDeviceState((DeviceState) target);
                return;
            case 2:
                ((PlayerListener) obj).onPlayerState(((ServiceHolder) target).player.currentState);
                return;
            default:
                ((PlayerListener) obj).onMediaState((MediaState) target);
                return;
        }
    }

    /**
     * Toggles the pinned tag from a Boolean. 0 is View.VISIBLE and 8 is View.GONE, so false also
     * frees the tag's layout space. A null argument throws on unboxing.
     */
    @Override
    public void accept(Object obj) {
        ImageItemViewPhone imageItemViewPhone = (ImageItemViewPhone) this.target;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = ImageItemViewPhone.UNSET_VALUE;
        if (booleanValue) {
            imageItemViewPhone.pinnedTag.setVisibility(0);
        } else {
            imageItemViewPhone.pinnedTag.setVisibility(8);
        }
    }

    /**
     * Both branches act only on resultCode -1, which is Activity.RESULT_OK; cancelled or custom
     * results are ignored.
     */
    @Override
    public void onResultCode(Object obj) {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 27:
                CommunityState state = (CommunityState) target;
                ActivityResultInfo result = (ActivityResultInfo) obj;
                // getClass() forces a NullPointerException on a null result before resultCode is
                // read.
                result.getClass();
                if (result.resultCode == -1) {
                    state.getController().reload();
                }
                return;
            default:
                androidx.fragment.app.q fragment = (ResultHostFragment) target;
                ActivityResultInfo activityResult = (ActivityResultInfo) obj;
                activityResult.getClass();
                if (activityResult.resultCode == -1) {
                    // getActivity() is null once the fragment is detached, and then nothing is
                    // finished.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Maps a timestamp in microseconds to a sample index: the timestamp times sampleRate, divided
     * by one million, then passed to constrainValue with bounds 0 and totalSamples - 1. For
     * example, 500000 microseconds at 44100 gives 22050.
     */
    @Override
    public long ptsToFrames(long j) {
        StreamMetadata config = (StreamMetadata) this.target;
        return LogTags.constrainValue((j * config.sampleRate) / 1000000L, 0L, config.totalSamples - 1);
    }

    /**
     * Delivers content committed by an input method to the view's receive-content pipeline and
     * reports whether it was taken.
     */
    public boolean commitContent(ReportErrorMapper inputContentInfoCompat, int i, Bundle bundle) {
        ContentReceiverView view = (ContentReceiverView) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25+ with flag bit 1 set, permission is requested first. If that throws, the
        // content is dropped and false is returned before anything reaches the view.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((ContentInfoSource) inputContentInfoCompat.contentInfo).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoSource) inputContentInfoCompat.contentInfo).getInputContentInfo();
            // The caller's bundle is copied rather than modified before the content-info extra is
            // added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoSource contentInfo = (ContentInfoSource) inputContentInfoCompat.contentInfo;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoBuilder builder;
        // API 31+ uses the platform-backed builder. Older versions fill the compat builder's clip
        // and source fields directly, so both paths carry the same clip and source value.
        if (sdkInt >= 31) {
            builder = new PlatformContentInfoBuilder(clipData, 2);
        } else {
            CompatContentInfoBuilder compatBuilder = new CompatContentInfoBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // True only when performReceiveContent hands back null.
        return ViewContentHelper.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Reports ad event i with the current feed item's metric values, its VAST data and the view's
     * page flags. feedItem must be set, otherwise throwUninitialized is called.
     */
    @Override
    public void reportAdEvent(int i) {
        StoryboardVideoView view = (StoryboardVideoView) this.target;
        ItemFromServer itemFromServer = view.feedItem;
        if (itemFromServer == null) {
            GsonHelper.throwUninitialized("feedItem");
            throw null;
        }
        AdMetricValues metricValues = itemFromServer.getMetricValues();
        ItemFromServer currentItem = view.feedItem;
        if (currentItem == null) {
            GsonHelper.throwUninitialized("feedItem");
            throw null;
        }
        AdRequestHelper.trackVideoProgressWithDefaults(null, i, metricValues, null, 0.0f, null, ListUtils.listOfNullable(currentItem.getVAST()), view.pageFlags, false, false, 1081);
    }

    /**
     * Forwards the subscribed-magazines result bundle to the target handler under the
     * response_key_subscribed_magazines key.
     */
    public void onSubscribedMagazinesResponse(Bundle bundle) {
        ((BundleResultHandler) this.target).invoke("response_key_subscribed_magazines", bundle);
    }

    /**
     * Streams items from a JSON iterator into the emitter, then completes.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        Iterator it = (JsonItemIterator) this.target;
        // The disposable wrapping an IteratorCloser for this iterator is attached before any item
        // is pulled, so disposing the emitter, even mid-loop, reaches it.
        ActionDisposable disposable = new ActionDisposable(new IteratorCloser(it, (byte) 0), (byte) 0);
        emitter.setDisposable(disposable);
        while (it.hasNext()) {
            // A NoSuchElementException for one item is logged and skipped, and the loop asks
            // hasNext() again. A bad element therefore neither ends the stream nor reaches
            // onError.
            try {
                emitter.onNext(it.next());
            } catch (NoSuchElementException e) {
                FlipLogger flipLogger = FeedSectionUpdater.updateLogger;
                if (flipLogger.enabled) {
                    String str = FlipLogger.LOG_TAG;
                    // Loggers other than MAIN get a tag of the base tag, then ": ", then their own
                    // name.
                    if (flipLogger != FlipLogger.MAIN) {
                        str = StringUtils2.concat(str, ": ", flipLogger.name);
                    }
                    Log.i(str, "Could not parse json properly", e);
                }
            }
        }
        emitter.onComplete();
    }

    /**
     * Unwraps one level: the wrapper's delegate must itself be a SourceHolder.
     */
    @Override
    public SourceInfo getSource() {
        return ((SourceHolder) ((SourceWrapper) this.target).delegate).getSource();
    }

    /**
     * Resets to no override: unchecks the previously checked option if there is one, then clears
     * both the custom and the current override. Returning true tells the preference framework the
     * click was handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        OverrideSettingsFragment overrideSettingsFragment = (OverrideSettingsFragment) this.target;
        TwoStatePreference twoStatePreference = overrideSettingsFragment.checkedPreference;
        if (twoStatePreference != null) {
            twoStatePreference.setChecked(false);
        }
        overrideSettingsFragment.removeCustomOverride(null);
        overrideSettingsFragment.setCurrentOverride(null);
        return true;
    }

    /**
     * Forwards the requested time and callback to PreferencesOpener.schedule together with the
     * host's callback collection.
     */
    @Override
    public void scheduleAt(long j, FrameCallback frameCallback) {
        PreferencesOpener.schedule(j, frameCallback, ((AnimationHost) this.target).callbacks);
    }

    /**
     * Logs the authorization failure only when debug logging is on, then reports a service error
     * carrying the exception's message to the auth listener.
     */
    @Override
    public void onFailure(Exception exc) {
        GoogleAuthHandler googleAuthHandler = (GoogleAuthHandler) this.target;
        DebugLogger debugLogger = GoogleAuthHandler.logger;
        if (DebugLogger.enabled) {
            if (exc == null) {
                Log.d(debugLogger.tag, "request authorization failure");
            } else {
                Log.d(debugLogger.tag, "request authorization failure", exc);
            }
        }
        googleAuthHandler.authListener.onServiceError("googleplus", null, exc.getMessage());
    }

    /**
     * Forwards a task's success value to the target for kinds 13, 15, 24 and 25; any other kind
     * treats the target as a SuccessHandler.
     */
    @Override
    public void onSuccess(Object obj) {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 13:
                // Kind 13 routes the result through a static helper of GetCredentialController
                // together with the credential callback.
                GetCredentialController.$r8$lambda$VpJuJ2CUiiSK4UYrH3k6NDY1DmI((CredentialResultCallback) target, obj);
                return;
            case 15:
                ((DispatchLambda2) target).invoke(obj);
                return;
            case 24:
                ((ActionHandler4) target).invoke(obj);
                return;
            case 25:
                ((MultiActionCallback) target).invoke(obj);
                return;
            default:
                ((SuccessHandler) target).handle(obj);
                return;
        }
    }

    /**
     * Kind 5 clears the controller's pending request. Kind 9 requests trending searches and
     * removes the stored cookies file. Any other kind hides the dialog.
     */
    @Override
    public void run() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 5:
                ((AdController) obj).pendingRequest = null;
                return;
            case 9:
                AppSessionManager appSessionManager = (AppSessionManager) obj;
                List list = ServiceRegistry.entries;
                appSessionManager.fetchFile("trendingSearches.json", new DataLoadCallback(appSessionManager, (byte) 1));
                try {
                    // Deleting a cookies file that does not exist just returns false; any
                    // exception is printed and swallowed.
                    new File(appSessionManager.appContext.getFilesDir(), "cookies").delete();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ((ActionDialogHolder) obj).setShowing(false);
                return;
        }
    }

    /**
     * Continuation for two task chains selected by kind. Kind 7 applies freshly activated Firebase
     * Remote Config values. Any other kind replaces a failed token task with a new request when an
     * installation-id conflict is reported.
     */
    @Override
    public Object then(Task task) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 7:
                TokenCheckTask tokenCheckTask = (TokenCheckTask) obj;
                boolean activated = false;
                if (task.isSuccessful()) {
                    ConfigFetchSettings settings = tokenCheckTask.cacheClient;
                    // The cached task is replaced by an already completed null task, and the
                    // storage file is deleted, each while holding that object's own lock.
                    synchronized (settings) {
                        settings.cachedTask = Tasks.forResult(null);
                    }
                    ConfigStorage storage = settings.storageClient;
                    synchronized (storage) {
                        storage.context.deleteFile(storage.fileName);
                    }
                    ConfigFetchResult configFetchResult = (ConfigFetchResult) task.getResult();
                    // A null result is only logged; activation is still reported as successful.
                    if (configFetchResult != null) {
                        JSONArray d = configFetchResult.abtExperiments;
                        AbtExperimentClient experimentClient = tokenCheckTask.experimentClient;
                        if (experimentClient != null) {
                            // Experiment parse or update failures are logged and do not stop the
                            // rollout publishing below.
                            try {
                                experimentClient.replaceAllExperiments(TokenCheckTask.toExperimentInfoMaps(d));
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtError e2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                            }
                        }
                        EventStoreState eventStoreState = tokenCheckTask.rolloutsPublisher;
                        try {
                            RolloutsState2 parseRolloutsState = ((RolloutsStateFactory) eventStoreState.stateFactory).parseRolloutsState(configFetchResult);
                            Iterator it = ((Set) eventStoreState.subscribers).iterator();
                            // Each subscriber gets the same parsed state through the executor, so
                            // the thread and order of delivery depend on that executor.
                            while (it.hasNext()) {
                                ((Executor) eventStoreState.executor).execute(new SubscriberNotifyTask((RolloutsSubscriber) it.next(), parseRolloutsState, (byte) 0));
                            }
                        } catch (RemoteConfigError e3) {
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e3);
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    activated = true;
                }
                // Returns Boolean true whenever the task succeeded, even with a null result, and
                // false otherwise.
                return activated;
            default:
                SimilarArticleManager similarArticleManager = (SimilarArticleManager) obj;
                similarArticleManager.getClass();
                if (!task.isSuccessful()) {
                    Throwable exception = task.getException();
                    if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                        // Only a failure whose message contains FID_ALREADY_USED: triggers
                        // recovery. The persisted installation data file is deleted, and a new
                        // token request is returned in place of the failed task.
                        if (exception.getMessage().contains("FID_ALREADY_USED:")) {
                            Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
                            ((InstallationsClient) ((InstallationsApi) similarArticleManager.installations)).persistedStore.getDataFile().delete();
                            return similarArticleManager.requestToken();
                        }
                    }
                    // All other outcomes, including success, pass the original task through
                    // unchanged.
                    return task;
                }
                return task;
        }
    }
}
