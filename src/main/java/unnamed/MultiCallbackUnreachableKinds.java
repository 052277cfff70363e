/*
 * onResultCode of MultiCallback stays out of the build, verbatim (the other members are back; onSuccess 13 is library
 * code, in MultiCallbackLibraryKinds). It is androidx ActivityResultCallback.onActivityResult (ActivityResultInfo =
 * ActivityResult, androidx.fragment.app.q = Fragment); its kind 27 reloads a CommunityState's controller
 * (getController().reload()): the community screen's state and controller exist nowhere and nothing tells what the
 * controller reloads - HOLD (h48b, time), to go back together with SwitchRunnable 16/17 and MultiActionCallback 8.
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
}
