/*
 * Library code that the original build merged into MultiCallback: a media player's listener
 * fan-out and frame conversion, androidx.core's rich-content commit, a media source holder,
 * Compose's frame scheduling and Firebase Remote Config's fetch continuation. Left out of the
 * build: it needs those libraries' internals and nothing compiled in the app calls these members.
 * They stand here verbatim, as they stood in MultiCallback.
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

final class MultiCallbackLibraryKinds {
    private byte kind;
    private Object target;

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
     * Unwraps one level: the wrapper's delegate must itself be a SourceHolder.
     */
    @Override
    public SourceInfo getSource() {
        return ((SourceHolder) ((SourceWrapper) this.target).delegate).getSource();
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
    // onSuccess kind 13 of MultiCallback (moved here from MultiCallbackUnreachableKinds): an R8 lambda of the
    // credentials library's GetCredentialController.
    public void onSuccess(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 13:
                // Kind 13 routes the result through a static helper of GetCredentialController
                // together with the credential callback.
                GetCredentialController.$r8$lambda$VpJuJ2CUiiSK4UYrH3k6NDY1DmI((CredentialResultCallback) target, obj);
                return;
        }
    }
}
