/*
 * Kinds of DispatchTask4 that nothing compiled builds and whose classes or members exist nowhere:
 * 10 (an auto-advancing pager), 24 (a loading dialog's window placement: LoadingDialog has no
 * position fields), 27 (the large-screen first launch's progress step: ObjectHolder and
 * ActivityCallback exist nowhere) and the default branch (TaskDispatcher2's kind 29: an activity state
 * refresh reached through OuterRef/CallbackRef holders). Left out of the build; the case bodies
 * stand here verbatim, one static method per kind, as they stood in DispatchTask4.run. They stay out: 10's
 * AutoAdvancePager exists nowhere and what it pages can't be told; 24 needs LoadingDialog.applyStyle and three
 * position fields that nothing sets; 27 goes through FlipboardActivity members (progressRunnable, appManager) and
 * dialog fragments (AlertDialogFragment, LoadingDialogFragment) that exist nowhere, and the tree's continue step
 * (PageCallback 1) already builds the account; the default needs BaseActivity.refreshState and the OuterRef /
 * CallbackRef chain, which exist nowhere (TaskDispatcher2's DispatchTask4(this, 29) matches no case and does nothing).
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
    static void kind10(Object target) {
        AutoAdvancePager pager = (AutoAdvancePager) this.target;
        // The page index is incremented before the scroll and the pager reposts every 5 s.
        // No bound or wrap is applied here.
        pager.scrollToPage(++pager.currentPage, true);
        pager.postDelayed(this, 5000L);
        return;
    }

    static void kinddefault(Object target) {
        ((BaseActivity) ((ActivityRef) ((CallbackRef) ((OuterRef) this.target).outer).callback).activity).refreshState();
        return;
    }
    static void kind24(Object target) {
        LoadingDialog dialog = (LoadingDialog) this.target;
        try {
            LoadingDialog.applyStyle(dialog);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // A value of -1 in these position fields keeps the window default. The
            // vertical case instead lifts the dialog by a quarter of the display height;
            // for example, a 1920 px display gives y = -480.
            if (dialog.verticalPosition == -1) {
                attributes.y = -((WindowManager) dialog.getContext().getSystemService("window"))
                        .getDefaultDisplay().getHeight() / 4;
            }
            int horizontalOffset = dialog.horizontalOffset;
            if (horizontalOffset != -1) {
                attributes.x = horizontalOffset;
            }
            int gravity = dialog.gravity;
            if (gravity != -1) {
                attributes.gravity = gravity;
            }
            dialog.getWindow().setAttributes(attributes);
        } catch (IllegalStateException | WindowManager.BadTokenException e) {
            ErrorReporter.instance.report(e);
        }
        return;
    }

    static void kind27(Object target) {
        FirstLaunchCategoryPickerActivity activity = (FirstLaunchCategoryPickerActivity) ((ObjectHolder) this.target).value;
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
