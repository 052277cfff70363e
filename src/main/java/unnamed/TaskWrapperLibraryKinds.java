/*
 * Library code that the original build merged into TaskWrapper (WorkManager, RecyclerView item touch,
 * coroutines, media browser, loaders, RxJava, Adjust, preference, Play services tasks, Audience Network,
 * Guava sequential executor kinds); nothing in the app constructs these kinds. Moved here verbatim, one
 * method per kind; left out of the build because it needs the libraries' internals.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.service.media.MediaBrowserService;
import androidx.preference.CheckBoxPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.PackageHandler;
import com.adjust.sdk.PurchaseVerificationHandler;
import com.adjust.sdk.ResponseData;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

final class TaskWrapperLibraryKinds {
    public byte kind;
    public Object owner;
    public Object payload;
    /**
     * Kind 11 only: the direction the row was swiped, reported to the helper's callback.
     */
    public int swipeDirection;

    /**
     * Guards a plain runnable as kind 26, with a fresh AtomicBoolean that is true only while the
     * runnable runs.
     */
    TaskWrapperLibraryKinds(Runnable runnable) {
        this.kind = 26;
        this.owner = new AtomicBoolean(false);
        this.payload = runnable;
    }

    /**
     * Stores only the owner; payload starts null, as the serial worker kinds expect between tasks.
     */
    TaskWrapperLibraryKinds(Executor executor, byte by) {
        this.kind = by;
        this.owner = executor;
    }

    /**
     * Fixes kind 11 for re-posting a return animation through the helper; n2 is the swipe
     * direction.
     */
    TaskWrapperLibraryKinds(SwipeDragHelper helper, ReturnAnimation animation, int n2) {
        this.kind = 11;
        this.owner = helper;
        this.payload = animation;
        this.swipeDirection = n2;
    }

    /**
     * Runs queued tasks until the owner's queue is empty. Only one worker drains a queue at a
     * time: the first pass under the lock backs out if the state is already RUNNING, and otherwise
     * counts a new worker run and claims the queue. The state returns to IDLE under the same lock
     * in which the queue is found empty.
     */
    public void drainQueue() {
        boolean hasSetRunning = false;
        switch (this.kind) {
            // Serves SerialTaskExecutor; the default branch below repeats the same loop for
            // SerialTaskRunner (kind 28).
            case 27: {
                boolean interrupted = false;
                try {
                    while (true) {
                        // Claiming the queue, polling it and releasing it all happen under the
                        // queue's lock, so each of these steps is atomic with respect to the
                        // others.
                        synchronized (((SerialTaskExecutor) this.owner).queue) {
                            if (!hasSetRunning) {
                                SerialTaskExecutor executor = (SerialTaskExecutor) this.owner;
                                if (executor.state == SerialTaskExecutorState.RUNNING) {
                                    // Another worker is already draining this queue, so the tasks
                                    // are left for it.
                                    return;
                                }
                                executor.workerRunCount += 1L;
                                executor.state = SerialTaskExecutorState.RUNNING;
                                hasSetRunning = true;
                            }
                            this.payload = (Runnable) ((SerialTaskExecutor) this.owner).queue.poll();
                            if (this.payload == null) {
                                ((SerialTaskExecutor) this.owner).state = SerialTaskExecutorState.IDLE;
                                return;
                            }
                        }
                        // Clears the interrupt flag before each task so one task's interrupt does
                        // not carry into the next, while remembering that one was seen.
                        interrupted |= Thread.interrupted();
                        // The task runs outside the lock, so new tasks can be queued meanwhile; a
                        // RuntimeException is logged and the loop moves to the next task, while an
                        // Error leaves through run().
                        try {
                            ((Runnable) this.payload).run();
                        } catch (RuntimeException runtimeException) {
                            SerialTaskExecutor.LOG.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, runtimeException);
                        } finally {
                            // Cleared so toString() reports the state rather than a finished task.
                            this.payload = null;
                        }
                    }
                } finally {
                    // restore the interrupt flag swallowed while running tasks
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            default: {
                boolean interrupted = false;
                try {
                    while (true) {
                        synchronized (((SerialTaskRunner) this.owner).queue) {
                            if (!hasSetRunning) {
                                SerialTaskRunner runner = (SerialTaskRunner) this.owner;
                                if (runner.state == SerialTaskRunnerState.RUNNING) {
                                    return;
                                }
                                runner.workerRunCount += 1L;
                                runner.state = SerialTaskRunnerState.RUNNING;
                                hasSetRunning = true;
                            }
                            this.payload = (Runnable) ((SerialTaskRunner) this.owner).queue.poll();
                            if (this.payload == null) {
                                ((SerialTaskRunner) this.owner).state = SerialTaskRunnerState.IDLE;
                                return;
                            }
                        }
                        // Same as the loop above, except that any Exception from a task is logged,
                        // not only a RuntimeException.
                        interrupted |= Thread.interrupted();
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Exception exception) {
                            SerialTaskRunner.LOG.get().log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, exception);
                        } finally {
                            this.payload = null;
                        }
                    }
                } finally {
                    // restore the interrupt flag swallowed while running tasks
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    // TaskWrapper.run(), case 0
    void kind0() {
                // Pushes the tracker's current state to every controller in the payload list: the
                // value is stored on the controller first, then passed with its callback to
                // updateCallback.
                for (ConstraintController controller : (ArrayList<ConstraintController>) this.payload) {
                    Object state = controller.currentValue = ((ConstraintTracker) this.owner).currentState;
                    controller.updateCallback(controller.callback, state);
                }
                return;
    }

    // TaskWrapper.run(), case 1
    void kind1() {
                // Under the monitor read from the worker: when its flag c is false, the delegating
                // future follows the payload future; otherwise it completes at once with a
                // RetryResult.
                Object lock = ((ConstraintTrackingWorker) this.owner).b;
                synchronized (lock) {
                    ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.owner;
                    boolean bl = constraintTrackingWorker.c;
                    DelegatingFuture delegatingFuture = constraintTrackingWorker.d;
                    if (!bl) {
                        delegatingFuture.setFuture((ListenableFuture) this.payload);
                        return;
                    }
                    delegatingFuture.complete(new RetryResult());
                    return;
                }
    }

    // TaskWrapper.run(), case 4
    void kind4() {
                WorkLog log = WorkLog.get();
                String tag = WorkScheduleTracker.TAG;
                // Wraps the single payload entry in a one-element array for the scheduler and logs
                // its id first.
                WorkEntry[] entries = new WorkEntry[1];
                WorkEntry entry = (WorkEntry) this.payload;
                String id = entry.id;
                entries[0] = entry;
                log.debug(tag, StringUtil.concat("Scheduling work ", id));
                ((WorkScheduleTracker) this.owner).scheduler.schedule(entries);
                return;
    }

    // TaskWrapper.run(), case 6
    void kind6() {
                ((AdListener)this.payload).onError((Ad)this.owner, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
                return;
    }

    // TaskWrapper.run(), case 10
    void kind10() {
                ((ImageTarget)this.owner).onDrawableLoaded((Drawable)this.payload);
                return;
    }

    // TaskWrapper.run(), case 11
    void kind11() {
                ReturnAnimation animation = (ReturnAnimation)this.payload;
                SwipeDragHelper helper = (SwipeDragHelper)this.owner;
                RecyclerView recyclerView = helper.recyclerView;
                // Acts only while the helper has a RecyclerView whose L flag is set, the animation
                // was not overridden and its view holder still has a bound position.
                if (recyclerView != null && recyclerView.L && !animation.overridden && animation.viewHolder.getBoundPosition() != -1) {
                    RowAnimator itemAnimator = helper.recyclerView.getItemAnimator();
                    // If the item animator is running, or any entry in recoverAnimations has not
                    // ended, the loop breaks and this same runnable is posted again. Once the
                    // animator is idle and every recover animation has ended (or the list is
                    // empty), the swipe is reported to the helper's callback with its direction,
                    // without posting again.
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList recoverAnimations = helper.recoverAnimations;
                        int n2 = recoverAnimations.size();
                        int i4 = 0;
                        while (true) {
                            if (i4 >= n2) {
                                helper.callback.onSwiped(animation.viewHolder, this.swipeDirection);
                                return;
                            }
                            if (!((ReturnAnimation)recoverAnimations.get(i4)).ended) {
                                break;
                            }
                            i4++;
                        }
                    }
                    helper.recyclerView.post(this);
                }
                return;
    }

    // TaskWrapper.run(), case 12
    void kind12() {
                // Resumes the intercepted form of the payload continuation with a failure that
                // wraps the owner throwable.
                CommonUtils2.Companion.intercepted((ContinuationState3)this.payload).resumeWith(kotlin.ResultKt.createFailure((Throwable)this.owner));
                return;
    }

    // TaskWrapper.run(), case 13
    void kind13() {
                // Counts the tasks run in this pass. With 40 queued tasks and dispatch needed, it
                // runs 16, re-dispatches itself and carries on in a new run() with the count back
                // at 0.
                int n3 = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable)this.payload).run();
                        }
                        catch (Throwable throwable) {
                            // A failing task is reported and does not stop the loop.
                            kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, throwable);
                        }
                        Runnable runnable = ((LimitedTaskDispatcher)this.owner).nextTask();
                        // No task is left, so this worker stops.
                        if (runnable == null) {
                            return;
                        }
                        this.payload = runnable;
                        // yield to the underlying dispatcher after a batch of tasks
                        if (++n3 >= 16) {
                            LimitedTaskDispatcher limited = (LimitedTaskDispatcher)this.owner;
                            if (DispatchHelper.isDispatchNeeded(limited.baseDispatcher, limited)) {
                                DispatchHelper.dispatchTask(limited.baseDispatcher, limited, this);
                                return;
                            }
                        }
                    }
                }
                catch (Throwable throwable) {
                    // A Throwable escaping the loop (task failures are caught above) decrements
                    // the running-worker count under the dispatcher's lock before it is rethrown.
                    LimitedTaskDispatcher limited = (LimitedTaskDispatcher)this.owner;
                    synchronized (limited.lock) {
                        LimitedTaskDispatcher.runningWorkers.decrementAndGet(limited);
                    }
                    throw throwable;
                }
    }

    // TaskWrapper.run(), case 14
    void kind14() {
                BrowserServiceHolder holder = (BrowserServiceHolder)this.owner;
                SessionToken sessionToken = (SessionToken)this.payload;
                ArrayList pendingExtras = holder.pendingExtras;
                // Pending bundles receive the session's extra binder when one exists; the list is
                // cleared either way, so bundles queued while the binder is null never get one.
                if (!pendingExtras.isEmpty()) {
                    IInterface extraBinder = sessionToken.getExtraBinder();
                    if (extraBinder != null) {
                        for (Bundle bundle : (ArrayList<Bundle>) pendingExtras) {
                            bundle.putBinder("extra_session_binder", extraBinder.asBinder());
                        }
                    }
                    pendingExtras.clear();
                }
                MediaBrowserService service = holder.service;
                // The token is set on the service only after the pending extras are handled.
                service.setSessionToken(sessionToken.token);
                return;
    }

    // TaskWrapper.run(), case 15
    void kind15() {
                // Removes the connection keyed by the payload messenger's binder and, if one was
                // registered, unlinks its death watcher with flags 0.
                IBinder binder = ((Messenger)((ReportErrorMapper)this.payload).messenger).getBinder();
                BinderDeathWatcher watcher = (BinderDeathWatcher)((ConnectionRegistry)((MultiTypeDispatcher)this.owner).service).connections.remove(binder);
                if (watcher == null) return;
                binder.unlinkToDeath(watcher, 0);
                return;
    }

    // TaskWrapper.run(), case 16
    void kind16() {
                LoadTask task = (LoadTask)this.owner;
                Object result = this.payload;
                // The cancelled flag is read when this runs and picks the cancelled or the
                // completed callback; the status becomes FINISHED in both cases.
                boolean bl = task.cancelled.get();
                BackgroundLoader loader = task.loader;
                if (bl) {
                    loader.dispatchOnCancelled(task, result);
                } else {
                    loader.dispatchOnLoadComplete(task, result);
                }
                task.status = LoadTaskStatus.FINISHED;
                return;
    }

    // TaskWrapper.run(), case 17
    void kind17() {
                ScheduledEmitter emitter = (ScheduledEmitter)this.owner;
                Cancellable worker = emitter.worker;
                // Delivers the error downstream and disposes the worker in finally, even if
                // onError throws.
                try {
                    emitter.downstream.onError((Throwable)this.payload);
                    return;
                }
                finally {
                    worker.dispose();
                }
    }

    // TaskWrapper.run(), case 18
    void kind18() {
                ScheduledEmitter emitter = (ScheduledEmitter)this.owner;
                // Values that arrive after the worker is disposed are dropped.
                if (emitter.worker.isDisposed()) return;
                emitter.downstream.onNext(this.payload);
                return;
    }

    // TaskWrapper.run(), case 19
    void kind19() {
                ((ReportSingle)this.owner).subscriber.onSubscribe((Subscription)this.payload);
                return;
    }

    // TaskWrapper.run(), case 20
    void kind20() {
                PackageHandler.c((PackageHandler)this.owner, (ActivityPackage)this.payload);
                return;
    }

    // TaskWrapper.run(), case 21
    void kind21() {
                PackageHandler.g((PackageHandler)this.owner, ((ResponseData)this.payload).continueIn);
                return;
    }

    // TaskWrapper.run(), case 22
    void kind22() {
                CheckBoxPreference preference = (CheckBoxPreference)this.payload;
                PreferenceListFragment fragment = (ContentGuideFragment)this.owner;
                // The list's adapter must be a PreferenceAdapter: any other non-null adapter
                // raises an illegal-state error, while a null adapter simply returns.
                RecyclerView.Adapter adapter = fragment.listView.getAdapter();
                if (!(adapter instanceof PreferenceAdapter)) {
                    if (adapter != null) {
                        ConfigDispatcher.throwIllegalState("Adapter must implement PreferencePositionCallback");
                    }
                    return;
                }
                int n4 = ((PreferenceAdapter)adapter).indexOfPreference(preference);
                RecyclerView listView = fragment.listView;
                // A position of -1 means the preference has none yet, so instead of scrolling an
                // observer built from the adapter, list and preference is registered.
                if (n4 != -1) {
                    listView.scrollToPosition(n4);
                    return;
                }
                adapter.registerAdapterDataObserver(new PreferenceScrollObserver((PreferenceAdapter)adapter, listView, preference));
                return;
    }

    // TaskWrapper.run(), case 23
    void kind23() {
                PurchaseVerificationHandler.d((PurchaseVerificationHandler)this.owner, (ActivityPackage)this.payload);
                return;
    }

    // TaskWrapper.run(), case 25
    void kind25() {
                ((TaskContinuation)this.owner).onResult((TaskOutcome)this.payload);
                return;
    }

    // TaskWrapper.run(), case 26
    void kind26() {
                // The flag is true only during the run: it is set before and reset in finally.
                // Exceptions are logged under the tag SfeWrpRnnble and swallowed; Errors
                // propagate.
                AtomicBoolean running = (AtomicBoolean)this.owner;
                try {
                    running.compareAndSet(false, true);
                    ((Runnable)this.payload).run();
                }
                catch (Exception exception) {
                    AppPrefsHub.logError("SfeWrpRnnble", "Error running operation", exception);
                }
                finally {
                    running.compareAndSet(true, false);
                }
                return;
    }

    // TaskWrapper.run(), case 27
    void kind27() {
                try {
                    // An Error escaping drainQueue() would leave the state RUNNING and make every
                    // later worker back out at the RUNNING check, so the state is reset to IDLE
                    // under the queue lock before the Error is rethrown.
                    drainQueue();
                    return;
                }
                catch (Error error) {
                    synchronized (((SerialTaskExecutor)this.owner).queue) {
                        ((SerialTaskExecutor)this.owner).state = SerialTaskExecutorState.IDLE;
                    }
                    throw error;
                }
    }

    // TaskWrapper.run(), case 28
    void kind28() {
                try {
                    // Same recovery for SerialTaskRunner.
                    drainQueue();
                    return;
                }
                catch (Error error) {
                    synchronized (((SerialTaskRunner)this.owner).queue) {
                        ((SerialTaskRunner)this.owner).state = SerialTaskRunnerState.IDLE;
                    }
                    throw error;
                }
    }

    // TaskWrapper.run(), default
    void kindDefault() {
                // Any kind not listed above: owner is the runnable and payload the tracker, the
                // reverse of kind 26, and finish() runs even when the runnable throws.
                TaskTracker tracker = (TaskTracker)this.payload;
                try {
                    ((Runnable)this.owner).run();
                }
                finally {
                    tracker.finish();
                }
                return;
    }

    // TaskWrapper.toString(), cases 27 and 28
    String describe(Object owner) {
        switch (this.kind) {
            case 27: {
                // A worker with a task in flight prints the task; otherwise it prints the owner's
                // state. Both serial kinds use the same prefix.
                Runnable running = (Runnable) this.payload;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                }
                return "SequentialExecutorWorker{state=" + ((SerialTaskExecutor) owner).state + "}";
            }
            case 28: {
                Runnable running = (Runnable) this.payload;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                }
                return "SequentialExecutorWorker{state=" + ((SerialTaskRunner) owner).state + "}";
            }
        }
        return null;
    }
}
