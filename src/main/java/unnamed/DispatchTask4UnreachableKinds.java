/*
 * Kinds of DispatchTask4 left out of the build (10 and 24 are back in the class). 27 (the large-screen first
 * launch's "building your flipboard" step) runs a follow-up ActivityCallback kind 5 on the UI thread whose work
 * nothing tells (the tree's ActivityCallback is a two-argument user-comms callback, and PageCallback 1 already
 * continues the first launch), over ObjectHolder, AlertDialogFragment and LoadingDialogFragment and FlipboardActivity
 * members (progressRunnable, appManager) that exist nowhere. The default (TaskDispatcher2's DispatchTask4(this, 29))
 * reaches BaseActivity.refreshState through an OuterRef/CallbackRef/ActivityRef chain whose middle links and
 * refreshState exist nowhere, so what it refreshes can't be told. Verbatim, as they stood in DispatchTask4.run.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnThirdPartySharingSettingsReadListener;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import flipboard.activities.BaseActivity;
import flipboard.activities.FirstLaunchCategoryPickerActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.gui.ContentDrawerView;
import flipboard.gui.EditableListView;
import flipboard.gui.toc.CoverPage;
import flipboard.model.Ad;
import flipboard.model.SectionListItem;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;
import org.json.JSONObject;

final class DispatchTask4UnreachableKinds {
    static void kinddefault(Object target) {
        ((BaseActivity) ((ActivityRef) ((CallbackRef) ((OuterRef) target).outer).callback).activity).refreshState();
        return;
    }
    static void kind27(Object target) {
        FirstLaunchCategoryPickerActivity activity = (FirstLaunchCategoryPickerActivity) ((ObjectHolder) target).value;
        AppSessionManager manager = AppSessionManager.instance;
        // When offline, an error dialog is shown and nothing else happens. Only a
        // connected device reaches the progress dialog, the fresh_user flag and the
        // follow-up UI callback.
        if (!manager.getNetworkManager().isConnected()) {
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setTitleRes(R.string.first_launch_failed_title);
            dialog.message = activity.getString(R.string.fl_account_login_failed_offline_message);
            AppSessionManager sessionManager = AppSessionManager.instance;
            dialog.positiveButtonText = sessionManager.appContext.getString(R.string.ok_button);
            dialog.show(activity.getSupportFragmentManager(), "error");
        } else {
            activity.getString(R.string.loading);
            String message = activity.getString(R.string.building_your_flipboard);
            ThreadChecks.assertMainThread("FlipboardActivity:showProgressDialog");
            LoadingDialogFragment current = activity.progressDialog;
            // An existing progress dialog is reused by updating its message. Otherwise a
            // cancelable one is created and shown through a runnable posted with zero
            // delay.
            if (current != null) {
                current.message = message;
                LoadingDialog dialog = (LoadingDialog) current.getDialog();
                if (dialog != null) {
                    dialog.setMessage(message);
                }
            } else {
                LoadingDialogFragment created = new LoadingDialogFragment();
                activity.progressDialog = created;
                created.message = message;
                created.setCancelable(true);
                activity.progressDialog.managedByActivity = true;
                ActivityTask task = activity.progressRunnable = new ActivityTask(activity, (byte) 1);
                activity.appManager.postDelayed(task, 0L);
            }
            SharedPreferences.Editor editor = AppPreferences.get().edit();
            editor.putBoolean("fresh_user", true);
            editor.apply();
            AppSessionManager.runOnUiThread(new ActivityCallback(activity, (byte) 5));
        }
        return;
    }
}
