/*
 * Carries out one of about thirty unrelated small jobs, picked by a byte action code, against a
 * single untyped target. Each case casts the target to the type it expects, so the action and the
 * target must be paired correctly or run throws ClassCastException. Several cases are
 * self-rescheduling loops that post the same instance again: an ad tick every 100 ms, a
 * HandlerThread scan every 3 s, an auto-scroll every animation frame and pager advance every 5 s.
 * The remaining cases are one-shot UI, ad, Remote Config, WorkManager and dialog steps. Nothing is
 * shared between cases except the two final fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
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

import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;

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

public final class DispatchTask4 implements Runnable {
    public final byte action;
    public final Object target;

    @Override
    public final void run() {
        switch (action) {
            case 3: {
                AdViewabilityTimer info = (AdViewabilityTimer) this.target;
                info.tick();
                ((Handler) info.handler).postDelayed(this, 100L);
                return;
            }
            case 8:
                throw new NullPointerException(((StringBuilder) this.target).toString());
            case 10: {
                AutoAdvancePager pager = (AutoAdvancePager) this.target;
                // The page index is incremented before the scroll and the pager reposts every 5 s.
                // No bound or wrap is applied here.
                pager.scrollToPage(++pager.currentPage, true);
                pager.postDelayed(this, 5000L);
                return;
            }
            case 13: {
                ContentDrawerAdapter adapter = (ContentDrawerAdapter) ((ConfirmDialogBuilder) this.target).first;
                // The adapter must be used on the main thread. The placeholder is removed at most
                // once, because the field is nulled with it.
                ContentDrawerAdapter.assertOnUiThread();
                SectionListItem placeholder = adapter.selectedItem;
                if (placeholder != null) {
                    adapter.items.remove(placeholder);
                    adapter.selectedItem = null;
                    adapter.notifyDataSetChanged();
                }
                ConfirmDialogBuilder triple = (ConfirmDialogBuilder) this.target;
                ((ContentDrawerView) triple.third).pageKey = (String) triple.second;
                return;
            }
            case 14: {
                CoverPage page = (CoverPage) this.target;
                // A detached cover page is left alone, so a late post cannot advance it.
                if (page.isAttachedToWindow()) {
                    page.nextItem();
                }
                return;
            }
            case 17: {
                ServiceLoginActivity activity = (ServiceLoginActivity) this.target;
                // The state is re-checked when the task runs, so no dialog appears if
                // authentication finished in the meantime.
                if (activity.getAuthenticating()) {
                    ProgressDialogFragment dialog = new ProgressDialogFragment();
                    dialog.setMessage(R.string.authenticating);
                    dialog.show(activity.getSupportFragmentManager(), "authenticating");
                }
                return;
            }
            case 20: {
                EditableListView listView = ((AutoScrollTask) this.target).listView;
                // Only acts while a view is being dragged. The drag is pinned at the top edge plus
                // the drag offset, then the list scrolls up 30 px over 20 ms, or auto-scroll stops
                // once it cannot scroll further.
                if (listView.dragView != null) {
                    listView.moveDragViewTo(listView.getMinTopY() + listView.touchOffsetY);
                    if (!listView.canScrollUp()) {
                        listView.cancelScrollTimer();
                    } else {
                        listView.smoothScrollBy(-30, 20);
                    }
                }
                return;
            }
            case 21: {
                EditableListView listView = ((AutoScrollTask) this.target).listView;
                // Mirror of the upward case: the drag is pinned at the bottom edge, and the list
                // scrolls down 30 px until it cannot.
                if (listView.dragView != null) {
                    listView.moveDragViewTo(listView.getMaxTopY() + listView.touchOffsetY);
                    if (!listView.canScrollDown()) {
                        listView.cancelScrollTimer();
                    } else {
                        listView.smoothScrollBy(30, 20);
                    }
                }
                return;
            }
            case 22:
                ((Ad) this.target).item.getDfpNativeCustomTemplateAd().recordImpression();
                return;
            case 23:
                ((NativeCustomFormatAd) this.target).performClick("celtraTag");
                return;
            case 24: {
                LoadingDialog dialog = (LoadingDialog) this.target;
                try {
                    LoadingDialog.applyStyle(dialog);
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    // A value of -1 in these position fields keeps the window default. The
                    // vertical case instead lifts the dialog by a quarter of the display height;
                    // for example, a 1920 px display gives y = -480.
                    if (dialog.verticalPosition == -1) {
                        attributes.y = -((WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE))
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
                    ErrorReporter.INSTANCE.report(e);
                }
                return;
            }
            case 25:
                ((TrackedVideoView) this.target).updateProgress();
                return;
            case 28: {
                // Emits a one-entry map with the target string as key and TRUE as value to every
                // resultSubject subscriber.
                java.util.Map<String, Boolean> map = new java.util.HashMap<>(1);
                map.put((String) this.target, Boolean.TRUE);
                flipboard.activities.FlipboardActivity.permissionResultSubject.onNext(map);
                return;
            }
        }
    }

    /**
     * The action must match the target's type as cast in run; a mismatch fails only when run
     * executes.
     */
    public DispatchTask4(Object target, byte action) {
        this.action = action;
        this.target = target;
    }
}
