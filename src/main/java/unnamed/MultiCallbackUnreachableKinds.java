/*
 * Members of MultiCallback that stay out of the build, verbatim; nothing builds MultiCallback for them. onResultCode:
 * an activity result over CommunityState, ActivityResultInfo and a ResultHostFragment (exist nowhere); the
 * subscribed-magazines bundle (BundleResultHandler nowhere); the JSON item stream (JsonItemIterator, ActionDisposable,
 * IteratorCloser nowhere); the Google authorization failure (GoogleAuthHandler reports it in its own failure listener,
 * to its AuthCallback; it has no authListener); onSuccess kind 13 (an R8 lambda of the credentials library's
 * GetCredentialController: library code) and default (SuccessHandler nowhere); run's default (ActionDialogHolder has
 * no setShowing). (reportAdEvent is back: MultiCallback kind 21's duration callback reports it.)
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

final class MultiCallbackUnreachableKinds {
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

    public void onSuccess(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 13:
                // Kind 13 routes the result through a static helper of GetCredentialController
                // together with the credential callback.
                GetCredentialController.$r8$lambda$VpJuJ2CUiiSK4UYrH3k6NDY1DmI((CredentialResultCallback) target, obj);
                return;
            default:
                ((SuccessHandler) target).handle(obj);
                return;
        }
    }

    public void run() {
        Object obj = this.target;
        switch (this.kind) {
            default:
                ((ActionDialogHolder) obj).setShowing(false);
                return;
        }
    }
}
