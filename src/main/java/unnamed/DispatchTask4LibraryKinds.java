/*
 * Library code that the original build merged into DispatchTask4 (the Adjust SDK's timeout
 * callbacks, Compose's motion-event resend, a HandlerThread flusher and a TextLine cache fix,
 * appcompat drop-down auto scroll and state refresh, material's bottom-sheet settle, Firebase
 * Remote Config realtime, WorkManager's constraint-tracking worker, JSON event dispatch, a fragment
 * dismiss, a deferred update, a fading indicator). Left out of the build: it needs those libraries'
 * internals and nothing compiled in the app builds these kinds. The case bodies stand here
 * verbatim, one static method per kind, as they stood in DispatchTask4.run.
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

final class DispatchTask4LibraryKinds {
    private int action;
    private Object target;

    static void kind0(Object target, DispatchTask4 self) {
        // Cases 0 to 2 share one pattern. A still-registered Adjust listener gets a null
        // result, then it is cleared, so the getter returns null afterwards and this path
        // cannot deliver to it again.
        AdjustTimeoutCallback callback = ((AdjustHolder) target).timeoutCallback;
        OnAdidReadListener onAdidReadListener = callback.getOnAdidReadListener();
        if (onAdidReadListener != null) {
            onAdidReadListener.onAdidRead(null);
        }
        callback.setOnAdidReadListener(null);
        return;
    }

    static void kind1(Object target, DispatchTask4 self) {
        AdjustTimeoutCallback callback = ((AdjustHolder) target).timeoutCallback;
        OnAttributionReadListener onAttributionReadListener = callback.getOnAttributionReadListener();
        if (onAttributionReadListener != null) {
            onAttributionReadListener.onAttributionRead(null);
        }
        callback.setOnAttributionReadListener(null);
        return;
    }

    static void kind2(Object target, DispatchTask4 self) {
        AdjustTimeoutCallback callback = ((AdjustHolder) target).timeoutCallback;
        OnThirdPartySharingSettingsReadListener onThirdPartySharingSettingsReadListener = callback.getOnThirdPartySharingSettingsReadListener();
        if (onThirdPartySharingSettingsReadListener != null) {
            onThirdPartySharingSettingsReadListener.onThirdPartySharingSettingsRead(null);
        }
        callback.setOnThirdPartySharingSettingsReadListener(null);
        return;
    }

    static void kind4(Object target, DispatchTask4 self) {
        ComposeHostView view = (ComposeHostView) target;
        // Drops any other pending copy of this runnable, so at most one resend is queued.
        view.removeCallbacks(self);
        MotionEvent event = view.previousMotionEvent;
        if (event != null) {
            int actionMasked = event.getActionMasked();
            // MotionEvent codes: up (1) and hover exit (10) are not resent. Hover move (7)
            // and hover enter (9) resend as hover move, scroll (8) resends as hover enter,
            // and anything else resends as move (2).
            if (actionMasked != 10 && actionMasked != 1) {
                int resendAction;
                if (actionMasked != 7) {
                    if (actionMasked == 8) {
                        resendAction = 9;
                    } else if (actionMasked != 9) {
                        resendAction = 2;
                    } else {
                        resendAction = 7;
                    }
                } else {
                    resendAction = 7;
                }
                view.resendMotionEvent(event, resendAction, view.previousEventTime, false);
            }
        }
        return;
    }

    static void kind5(Object target, DispatchTask4 self) {
        // The target set remembers the HandlerThread ids already handled, so each thread
        // gets a flusher once across repeated scans.
        LinkedHashSet knownThreadIds = (LinkedHashSet) target;
        Thread thread = Thread.currentThread();
        ThreadGroup threadGroup = thread.getThreadGroup();
        if (threadGroup == null) {
            MissingValueException error = new MissingValueException();
            NullChecks.sanitizeStackTrace(error, NullChecks.class.getName());
            throw error;
        }
        // Walk up to the root thread group
        while (threadGroup.getParent() != null) {
            threadGroup = threadGroup.getParent();
        }
        // Grow the array until all threads fit
        Thread[] threads;
        // enumerate returns how many threads it copied. A full array may mean threads were
        // left out, so the size doubles and the call is retried. Example: 12 active
        // threads give an array of 12; if 12 come back, an array of 24 is tried, and a
        // return of 15 ends the loop. Unused slots stay null and fail the instanceof test
        // below.
        for (threads = new Thread[threadGroup.activeCount()]; threadGroup.enumerate(threads, true)
                == threads.length; threads = new Thread[threads.length * 2]) {}
        ArrayList<HandlerThread> handlerThreads = new ArrayList<>();
        int length = threads.length;
        for (int i = 0; i < length; i++) {
            Thread candidate = threads[i];
            HandlerThread handlerThread;
            if (candidate instanceof HandlerThread) {
                handlerThread = (HandlerThread) candidate;
            } else {
                handlerThread = null;
            }
            if (handlerThread != null) {
                handlerThreads.add(handlerThread);
            }
        }
        ArrayList<ValuePair> newThreads = new ArrayList<>();
        for (HandlerThread handlerThread : handlerThreads) {
            int threadId = handlerThread.getThreadId();
            ValuePair pair;
            // HandlerThread reports -1 before its thread has started running, so such
            // threads are skipped now and picked up on a later scan.
            if (threadId != -1 && !knownThreadIds.contains(threadId)) {
                Integer id = threadId;
                pair = new ValuePair(id, handlerThread);
            } else {
                pair = null;
            }
            if (pair != null) {
                newThreads.add(pair);
            }
        }
        for (ValuePair pair : newThreads) {
            int threadId = ((Number) pair.first).intValue();
            HandlerThread handlerThread = (HandlerThread) pair.second;
            Looper looper = handlerThread.getLooper();
            // getLooper returns null for a thread that is not alive. The id is then not
            // recorded, so a later scan can retry it.
            if (looper == null) {
                continue;
            }
            knownThreadIds.add(threadId);
            MutableFlag flag = new MutableFlag();
            flag.value = true;
            Handler handler = new Handler(looper);
            HandlerThreadFlusher flusher = new HandlerThreadFlusher(handlerThread, flag, handler);
            try {
                // A failure to post is ignored. The id is already recorded, so that thread
                // is not tried again.
                handler.post(new ScheduledRunnable(flusher, (byte) 0));
            } catch (RuntimeException e) {}
        }
        // The scan repeats every 3 s on the shared background handler.
        LeakFixesCompanion.backgroundHandler().postDelayed(self, 3000L);
        return;
    }

    static void kind6(Object target, DispatchTask4 self) {
        try {
            // Reads the static TextLine.sCached field by reflection. Any failure, such as
            // the field being absent or inaccessible, is swallowed and registers nothing.
            Field declaredField = Class.forName("android.text.TextLine").getDeclaredField("sCached");
            declaredField.setAccessible(true);
            Object cached = declaredField.get(null);
            // The cleaner is registered only when the cache is an array, the only shape
            // handled here.
            if (cached != null && cached.getClass().isArray()) {
                Application application = (Application) target;
                CacheFieldCleaner cleaner = new CacheFieldCleaner(declaredField, (byte) 0);
                application.registerActivityLifecycleCallbacks(new LifecycleCallbacksAdapter(cleaner));
            }
        } catch (Exception e) {}
        return;
    }

    static void kind7(Object target, DispatchTask4 self) {
        ListAutoScroller scroller = (ListAutoScroller) target;
        DropDownList dropDown = scroller.targetView;
        ScrollAnimationState state = scroller.scrollState;
        // Runs once per animation frame while animating, reposting itself via
        // postOnAnimation at the end.
        if (scroller.animating) {
            // A reset restarts the ramp clock. A stopTime of -1 means no stop has been
            // requested yet.
            if (scroller.needsReset) {
                scroller.needsReset = false;
                long startTime = state.startTime = AnimationUtils.currentAnimationTimeMillis();
                state.stopTime = -1L;
                state.lastUpdateTime = startTime;
                state.stopValue = 0.5F;
            }
            // Because && binds tighter than ||, the run ends either when a stop was
            // requested and its ramp-down time has passed, or whenever shouldAnimate is
            // false.
            if (state.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.rampDownDuration || !scroller.shouldAnimate()) {
                scroller.animating = false;
            } else {
                // Action 3 is ACTION_CANCEL. It is sent once, so the drop-down abandons
                // its own touch handling before the scrolling starts.
                if (scroller.needsCancel) {
                    scroller.needsCancel = false;
                    long uptimeMillis;
                    MotionEvent event = MotionEvent.obtain(uptimeMillis = SystemClock.uptimeMillis(),
                            uptimeMillis, 3, 0.0F, 0.0F, 0);
                    dropDown.onTouchEvent(event);
                    event.recycle();
                }
                if (state.lastUpdateTime != 0L) {
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float value = state.getValueAt(currentAnimationTimeMillis);
                    long elapsed = currentAnimationTimeMillis - state.lastUpdateTime;
                    state.lastUpdateTime = currentAnimationTimeMillis;
                    // The factor 4v−4v² is 0 at v=0 and v=1 and peaks at 1 when v=0.5.
                    // Example: v=0.5, 16 ms elapsed and a target velocity of 2 give a
                    // delta of 16×1×2 = 32 pixels.
                    int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * state.targetVelocity);
                    scroller.listView.scrollListBy(delta);
                    WeakHashMap viewMap = ViewCompatCache.entries;
                    dropDown.postOnAnimation(self);
                } else {
                    // A lastUpdateTime of 0 means start() never set the clock, so no delta
                    // can be computed.
                    StateChecks.fail("Cannot compute scroll delta before calling start()");
                }
            }
        }
        return;
    }

    static void kind9(Object target, DispatchTask4 self) {
        StateSettler settler = (StateSettler) target;
        // The posted flag is cleared first so that settle can post this runnable again.
        settler.posted = false;
        BottomSheetBehavior behavior = (BottomSheetBehavior) settler.behavior;
        DragHelper dragHelper = behavior.Q;
        // While the drag helper is still settling, the settle step runs again. Otherwise
        // the behavior's N is called with the target state only when its P equals 2.
        if (dragHelper != null && dragHelper.isSettling()) {
            settler.settle(settler.targetState);
        } else if (behavior.P == 2) {
            behavior.N(settler.targetState);
        }
        return;
    }

    static void kind11(Object target, DispatchTask4 self) {
        ConfigRealtimeClient client = (ConfigRealtimeClient) target;
        boolean canStart;
        // The check and the claim happen under the client's lock, so only one run can
        // start a request. The nested lock on the same object is reentrant.
        synchronized (client) {
            canStart = client.canStartRequest();
            if (canStart) {
                synchronized (client) {
                    client.requestInProgress = true;
                }
            }
        }
        if (canStart) {
            BackoffMetadata backoff = client.metadata.getBackoffMetadata();
            // While the stored backoff end time is still in the future, the request is
            // deferred rather than sent.
            if (new Date(client.clock.currentTimeMillis()).before(backoff.backoffEndTime)) {
                client.retryLater();
            } else {
                Task[] pending = new Task[1];
                Task[] credentials = new Task[2];
                InstallationsSource installations = (InstallationsSource) client.installations;
                Task idTask = credentials[0] = installations.getId();
                Task tokenTask = credentials[1] = installations.getToken();
                // whenAllComplete finishes even if the id or the token task fails. The
                // first continuation builds the request from both results, and the second
                // runs after that request task completes, whatever its outcome.
                Task requestTask = pending[0] = Tasks.whenAllComplete(credentials)
                        .continueWithTask(client.executor, new TaskPairContinuation(client, idTask, tokenTask, (byte) 3));
                Tasks.whenAllComplete(pending).continueWith(client.executor, new TaskContinuation(client, requestTask, (byte) 10));
            }
        }
        return;
    }

    static void kind12(Object target, DispatchTask4 self) {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        String className = worker.getInputData()
                .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        // The delegate's class name comes from the worker's input data. If it is missing,
        // or the factory cannot build the delegate, the worker fails without checking
        // constraints.
        if (TextUtils.isEmpty(className)) {
            WorkLogger.get().error(ConstraintTrackingWorker.f, "No worker to delegate to.");
            worker.d.h(new FailureResult());
        } else if ((worker.e = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.a)) == null) {
            WorkLogger.get().debug(ConstraintTrackingWorker.f, "No worker to delegate to.");
            worker.d.h(new FailureResult());
        } else {
            WorkSpecRecord workSpec = WorkRuntime.getInstance(worker.getApplicationContext()).database.workSpecDao().getWorkSpec(worker.getId().toString());
            // Without a stored work spec there are no constraints to track, so the result
            // is failure.
            if (workSpec == null) {
                worker.d.h(new FailureResult());
            } else {
                ConstraintsTracker tracker = new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
                tracker.replace(Collections.singletonList(workSpec));
                // Constraints are checked once here. If they are met the delegate starts
                // and its future is watched on the background executor; if not, a retry
                // result is set.
                if (tracker.areAllConstraintsMet(worker.getId().toString())) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.f, ColorSpaceHelper.concat("Constraints met for delegate ", className));
                    try {
                        ListenableFuture future = worker.e.startWork();
                        future.addListener(new DelegateFutureListener(worker, future, (byte) 1), worker.getBackgroundExecutor());
                    } catch (Throwable e) {
                        Throwable[] errors = {e};
                        WorkLogger logger = WorkLogger.get();
                        String tag = ConstraintTrackingWorker.f;
                        logger.logFailure(tag, CommonUtils.concat("Delegated worker ", className, " threw exception in startWork."), errors);
                        // Under the lock on worker.b, the c flag decides whether a
                        // delegate that threw gets a retry result instead of a failure.
                        synchronized (worker.b) {
                            if (worker.c) {
                                WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.");
                                worker.d.h(new RetryResult());
                            } else {
                                worker.d.h(new FailureResult());
                            }
                        }
                    }
                } else {
                    WorkLogger.get().debug(ConstraintTrackingWorker.f,
                            CommonUtils.concat("Constraints not met for delegate ", className, ". Requesting retry."));
                    worker.d.h(new RetryResult());
                }
            }
        }
        return;
    }

    static void kind15(Object target, DispatchTask4 self) {
        JsonEvents.dispatch(JsonEvents.fromJson("", (JSONObject) target));
        return;
    }

    static void kind16(Object target, DispatchTask4 self) {
        androidx.fragment.app.i fragment = (androidx.fragment.app.i) target;
        androidx.fragment.app.i.s(fragment).onDismiss(androidx.fragment.app.i.r(fragment));
        return;
    }

    static void kind18(Object target, DispatchTask4 self) {
        DropDownList list = (DropDownList) target;
        // The pending reference is cleared before the state refresh, marking that no state
        // update is queued any more.
        list.pendingStateRunnable = null;
        list.drawableStateChanged();
        return;
    }

    static void kind19(Object target, DispatchTask4 self) {
        ((DeferredUpdater) target).update();
        return;
    }

    static void kind26(Object target, DispatchTask4 self) {
        FadingIndicator indicator = (FadingIndicator) target;
        ValueAnimator animator = indicator.animator;
        byte state = indicator.animationState;
        // From state 1 the running animator is cancelled first, state 2 fades directly,
        // and any other state is ignored. The fade runs from the current value to 0 over
        // 500 ms and sets state 3.
        if (state != 1) {
            if (state != 2) {
                return;
            }
        } else {
            animator.cancel();
        }
        indicator.animationState = 3;
        animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
        animator.setDuration(500L);
        animator.start();
        return;
    }
    /**
     * This constructor always selects action 6, the TextLine cache step, so the target must be the
     * Application that case 6 registers callbacks on.
     */
    DispatchTask4LibraryKinds(TextLinePoolFix fix, Application application) {
        action = 6;
        this.target = application;
    }
}
