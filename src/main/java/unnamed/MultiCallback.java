/*
 * Adapts one object to many callback interfaces: each instance pairs a target with a kind byte,
 * and whichever interface method the caller invokes casts the target to the type that method
 * expects. Methods shared by several behaviours (invoke, onResultCode, onSuccess, run, then)
 * switch on kind; the others ignore it. The caller must build target and kind as a matching pair,
 * because a mismatch only shows up as a ClassCastException when the callback fires. The instance
 * itself is never mutated; all state lives in the target. Members for targets that nothing builds
 * stand in MultiCallbackUnreachableKinds.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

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

public final class MultiCallback implements Task2, io.reactivex.rxjava3.functions.Action, PreferenceClickHandler, OnSuccessListener, OnFailureListener, ThrowingConsumer, DurationCallback, androidx.fragment.app.FragmentResultListener, ObservableOnSubscribe, androidx.activity.result.ActivityResultCallback {
    /** Selects which of the shared callback behaviours this instance performs. */
    public final byte kind;
    /**
     * Object the callback acts on; its expected type depends on which interface method is called
     * and, for the switching methods, on kind.
     */
    public final Object target;

    public MultiCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 21: a storyboard video's playback progress, in percent, fills its progress bar and is reported as an ad event. */
    @Override
    public void onProgress(int percent) {
        ((StoryboardVideoView) target).getProgressBar().setProgress(percent);
        reportAdEvent(percent);
    }

    /**
     * Reports ad event i with the current feed item's metric values, its VAST data and the view's
     * page flags. feedItem must be set, otherwise throwUninitialized is called.
     */
    public void reportAdEvent(int i) {
        StoryboardVideoView view = (StoryboardVideoView) this.target;
        flipboard.model.FeedItem itemFromServer = view.feedItem;
        if (itemFromServer == null) {
            GsonHelper.throwUninitialized("feedItem");
            throw null;
        }
        flipboard.model.AdMetricValues metricValues = itemFromServer.getMetricValues();
        flipboard.model.FeedItem currentItem = view.feedItem;
        if (currentItem == null) {
            GsonHelper.throwUninitialized("feedItem");
            throw null;
        }
        AdRequestHelper.trackVideoProgress(null, i, metricValues, null, 0.0f, null, VastUtils.trackingEvents(currentItem.getVAST()), view.pageFlags, false, false, false);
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
            imageItemViewPhone.pinnedTag.setVisibility(View.VISIBLE);
        } else {
            imageItemViewPhone.pinnedTag.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches act only on resultCode -1, which is Activity.RESULT_OK; cancelled or custom
     * results are ignored.
     */
    @Override
    public void onActivityResult(Object obj) {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 27:
                CommunityState state = (CommunityState) target;
                ActivityResult result = (ActivityResult) obj;
                // getClass() forces a NullPointerException on a null result before resultCode is
                // read.
                result.getClass();
                if (result.getResultCode() == -1) {
                    state.getViewModel().refresh();
                }
                return;
            default:
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
                ActivityResult activityResult = (ActivityResult) obj;
                activityResult.getClass();
                if (activityResult.getResultCode() == -1) {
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
     * Forwards the subscribed-magazines result bundle to the target handler under the
     * response_key_subscribed_magazines key.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        ((androidx.fragment.app.FragmentResultListener) this.target).onFragmentResult("response_key_subscribed_magazines", bundle);
    }

    /**
     * Streams items from a JSON iterator into the emitter, then completes.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        Iterator it = (Iterator) this.target;
        // The disposable wrapping an IteratorCloser for this iterator is attached before any item
        // is pulled, so disposing the emitter, even mid-loop, reaches it.
        io.reactivex.rxjava3.disposables.Disposable disposable = io.reactivex.rxjava3.disposables.Disposable.fromAction(new IteratorCloser(it, (byte) 0));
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
                    String str = FlipLogger.TAG;
                    // Loggers other than MAIN get a tag of the base tag, then ": ", then their own
                    // name.
                    if (flipLogger != FlipLogger.MAIN) {
                        str = str + ": " + flipLogger.name;
                    }
                    Log.i(str, "Could not parse json properly", e);
                }
            }
        }
        emitter.onComplete();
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
        googleAuthHandler.callback.onError("googleplus", null, exc.getMessage());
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
                ((AdController) obj).pendingTask = null;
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

}
