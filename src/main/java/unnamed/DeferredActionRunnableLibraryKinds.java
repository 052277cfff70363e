/*
 * Library code that the original build merged into DeferredActionRunnable: task executors,
 * Firebase Messaging and Crashlytics metadata writes, the Facebook SDK's codeless text scan,
 * its topic operation queue, Helpshift user polling, Compose text input and touch dispatch, material side sheet and text
 * field internals, media3 surfaces and player view, SwipeRefreshLayout, WorkManager and
 * process-lifecycle dispatch, media3 session futures. Left out of the build because it needs the
 * libraries' internals; nothing in the app constructs these kinds (TextSplitter, which builds
 * kind 11, is a copy of material's side sheet settling tracker).
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import flipboard.activities.SectionActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

final class DeferredActionRunnableLibraryKinds {
    static void kindDefault(Object arg) {
                // The host's executor is cast to TaskExecutor and given a DeferredTask of kind 6
                // wrapping the same host.
                TaskHost host = (TaskHost)arg;
                ((TaskExecutor)host.executor).submit(new DeferredTask(host, (byte) 6));
                return;
    }

    static void kind27(Object arg) {
                // Logs a warning naming the intent action, then completes the request's task
                // source with a null result.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Service took too long to process intent: ");
                stringBuilder.append(((IntentBindRequest)arg).intent.getAction());
                stringBuilder.append(" finishing.");
                Log.w("FirebaseMessaging", stringBuilder.toString());
                ((IntentBindRequest)arg).taskSource.trySetResult(null);
                return;
    }

    static void kind26(Object arg) {
                ScreenTextObserver observer = (ScreenTextObserver)arg;
                // The whole scan is skipped while this class is listed in
                // CrashShield.disabledClasses.
                if(!CrashShield.disabledClasses.contains(ScreenTextObserver.class)) {
                    try {
                        Reference activityRef = observer.activityRef;
                        View mainView = ViewHierarchyHelper.getRootView((Activity)activityRef.get());
                        Activity activity = (Activity)activityRef.get();
                        // Nothing is scanned unless both the root view and the referenced activity
                        // are non-null.
                        if(mainView != null && activity != null) {
                            for(View view : (ArrayList<View>)ViewTraversal.collectChildren(mainView)) {
                                if(SensitiveViews.isSensitive(view)) {
                                    continue;
                                }

                                String text = ViewTraversal.getTextOf(view);
                                // Only views with 1 to 300 characters of text get a listener;
                                // sensitive views were already skipped above.
                                if(text.length() > 0 && text.length() <= 300) {
                                    String localClassName = activity.getLocalClassName();
                                    ViewHierarchyHelper.attachListener(view, mainView, localClassName);
                                }
                            }
                        }
                    }
                    catch(Exception ignored) {
                    }
                    catch(Throwable throwable) {
                        // Ordinary exceptions are swallowed by the earlier catch, so only other
                        // throwables, such as errors, reach CrashShield.
                        CrashShield.handleThrowable(ScreenTextObserver.class, throwable);
                    }
                }
                return;
    }

    static void kind25(Object arg) {
                ((ScheduledAction)arg).perform();
                return;
    }

    static void kind22(Object arg) {
                KeyValueMap keyMap = (KeyValueMap)arg;
                Map map = null;
                ((AtomicReference)keyMap.pendingWrite).set(null);
                synchronized(keyMap) {
                    // Entries are copied only when the reference is marked. The mark is cleared
                    // under the keyMap lock, so a later run with no new mark writes nothing.
                    if(((AtomicMarkableReference)keyMap.entries).isMarked()) {
                        AttributeMap attributes = (AttributeMap)((AtomicMarkableReference)keyMap.entries).getReference();
                        synchronized(attributes) {
                            // The copy is made under the attributes lock and wrapped as
                            // unmodifiable, so the write below sees a stable snapshot.
                            map = Collections.unmodifiableMap(new HashMap<>(attributes.attributes));
                        }

                        AtomicMarkableReference entries = (AtomicMarkableReference)keyMap.entries;
                        entries.set((AttributeMap)entries.getReference(), false);
                    }
                }

                // The write happens outside both locks, keyed by the store's session id.
                if(map != null) {
                    TokenStore store = (TokenStore)keyMap.metadata;
                    ((MetadataStore)store.metadataStore).writeKeyData((String)store.sessionId, map, keyMap.internal);
                }
                return;
    }

    static void kind21(Object arg) {
                TokenStore store = (TokenStore)arg;
                boolean flag = true;
                String pendingUserId = null;
                synchronized((AtomicMarkableReference)store.userId) {
                    // Same mark-and-clear pattern as kind 22: the user id is read and unmarked
                    // under its lock, and written only if it was marked.
                    if(((AtomicMarkableReference)store.userId).isMarked()) {
                        pendingUserId = (String)((AtomicMarkableReference)store.userId).getReference();
                        ((AtomicMarkableReference)store.userId).set(pendingUserId, false);
                    }
                    else {
                        flag = false;
                    }
                }

                if(flag) {
                    ((MetadataStore)store.metadataStore).writeUserId((String)store.sessionId, pendingUserId);
                }
                return;
    }

    static void kind20(Object arg) {
                // Logs out only when relogin has neither started nor completed; if either flag is
                // set, the user stays logged in.
                if(!((UserManager)arg).reloginStarted.get() && !((UserManager)arg).reloginCompleted.get()) {
                    AppPrefsHub.logDebug("UsrMngr", "logging out user, since it doesn\'t re-login", null);
                    ((UserManager)arg).logout(false);
                    return;
                }

                AppPrefsHub.logDebug("UsrMngr", "Not logging out. User relogined", null);
                return;
    }

    static void kind19(Object arg) {
                Reference reference = (WeakReference)arg;
                if(reference.get() != null) {
                    ((PendingCallback)reference.get()).invoke();
                }
                return;
    }

    static void kind18(Object arg) {
                TextInputService service = (TextInputService)arg;
                CommentaryCallback callback = service.inputMethods;
                service.pendingRunnable = null;
                HandlerList queue = service.commandQueue;
                View inputView = service.view;
                // If focus sits on another view that is a text editor, the queued commands are
                // discarded without effect.
                if(!inputView.isFocused()) {
                    View view5 = inputView.getRootView().findFocus();
                    if(view5 != null && view5.onCheckIsTextEditor()) {
                        queue.clear();
                        return;
                    }
                }

                // Collapse the queued commands into a final input state and keyboard visibility
                Object[] commands = queue.items;
                int size = queue.size;
                Boolean inputState = null;
                Boolean keyboardVisible = null;
                // StartInput and StopInput set both values, while Show and HideKeyboard change
                // visibility only when input is not stopped. Example: StartInput then HideKeyboard
                // ends with input TRUE and keyboard FALSE, while StopInput then ShowKeyboard keeps
                // the keyboard FALSE.
                for(int index = 0; index < size; ++index) {
                    InputCommand command = (InputCommand)commands[index];
                    switch(command) {
                        case StartInput: {
                            keyboardVisible = Boolean.TRUE;
                            inputState = keyboardVisible;
                            break;
                        }
                        case StopInput: {
                            keyboardVisible = Boolean.FALSE;
                            inputState = keyboardVisible;
                            break;
                        }
                        case ShowKeyboard:
                        case HideKeyboard: {
                            if(!GsonHelper.equalsNullable(inputState, Boolean.FALSE)) {
                                keyboardVisible = command == InputCommand.ShowKeyboard;
                            }
                            break;
                        }
                        default: {
                            Errors.unexpectedBranch();
                            return;
                        }
                    }
                }

                queue.clear();
                // Input restarts before the keyboard is shown when starting, and after it is
                // hidden when stopping, so the order of the next three steps matters.
                if(GsonHelper.equalsNullable(inputState, Boolean.TRUE)) {
                    ((InputMethodManager)((LazyValue2)callback.inputMethodManager).getValue()).restartInput((View)callback.view);
                }

                if(keyboardVisible != null) {
                    if(keyboardVisible.booleanValue()) {
                        ((SoftKeyboardController)((ControllerHolder)callback.keyboardController).controller).show();
                    }
                    else {
                        ((SoftKeyboardController)((ControllerHolder)callback.keyboardController).controller).hide();
                    }
                }

                if(GsonHelper.equalsNullable(inputState, Boolean.FALSE)) {
                    ((InputMethodManager)((LazyValue2)callback.inputMethodManager).getValue()).restartInput((View)callback.view);
                }
                return;
    }

    static void kind17(Object arg) {
                ((TextInputLayout)arg).e.requestLayout();
                return;
    }

    static void kind16(Object arg) {
                View detached = ((ViewRemoval)arg).view;
                ViewParent parent = detached.getParent();
                // The view is removed only when its parent is a ViewGroup; otherwise nothing
                // happens.
                if(parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(detached);
                }
                return;
    }

    static void kind15(Object arg) {
                ((SwipeRefreshLayout)arg).k();
                return;
    }

    static void kind14(Object arg) {
                VideoSurfaceView surfaceView = (VideoSurfaceView)arg;
                Surface surface = surfaceView.surface;
                // Every listener's player drops the surface before the texture and surface are
                // released.
                if(surface != null) {
                    for(SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>)surfaceView.listeners) {
                        listener.player.setVideoSurface(null);
                    }
                }

                SurfaceTexture texture = surfaceView.surfaceTexture;
                if(texture != null) {
                    texture.release();
                }

                if(surface != null) {
                    surface.release();
                }

                // Both fields are nulled, so a second run finds nothing to release.
                surfaceView.surfaceTexture = null;
                surfaceView.surface = null;
                return;
    }

    static void kind12(Object arg) {
                PollingTask task = (PollingTask)arg;
                UserManager user = ((SdkCore)((ComponentHolder)task.component).core).userManager;
                // For a user who is not an identity user, polling ends for good: the task is
                // marked stopped and is not rescheduled. Otherwise the user is refreshed and the
                // next poll is scheduled.
                if(!user.currentUser.isIdentityUser()) {
                    AppPrefsHub.logDebug("UsrMngr", "User is not of identity type, not polling for data", null);
                    task.running = false;
                    task.stopped = true;
                    return;
                }

                user.refreshUser();
                task.scheduleNext();
                return;
    }

    static void kind11(Object arg) {
                SettlingTracker tracker = (SettlingTracker)arg;
                // The flag is cleared first so another settle step can be posted. While the drag
                // helper is still settling, the tracker keeps moving toward targetState.
                tracker.settlingPosted = false;
                SideSheetBehavior behavior = (SideSheetBehavior)tracker.behavior;
                DragHelper dragHelper = behavior.i;
                if(dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState);
                    return;
                }

                if(behavior.h == 2) {
                    behavior.x(tracker.targetState);
                    return;
                }

                return;
    }

    static void kind8(Object arg) {
                ((SequencedFutureManager)arg).shutdown();
                return;
    }

    static void kind5(Object arg) {
                DelayedJob.execute(((DelayedJob)arg));
                return;
    }

    static void kind4(Object arg) {
                ((WorkScheduler)arg).dispatchPending();
                return;
    }

    static void kind3(Object arg) {
                ProcessLifecycleTracker state = (ProcessLifecycleTracker)arg;
                LifecycleRegistryState registry0 = state.registry;
                // ON_PAUSE is sent when resumedCounter is 0. ON_STOP is sent only when
                // startedCounter is 0 and a pause has been sent, so stop never comes before pause.
                if(state.resumedCounter == 0) {
                    state.pauseSent = true;
                    registry0.handleEvent(LifecycleEvent.ON_PAUSE);
                }

                if(state.startedCounter == 0 && state.pauseSent) {
                    registry0.handleEvent(LifecycleEvent.ON_STOP);
                    state.stopSent = true;
                }
                return;
    }

    static void kind1(Object arg) {
                AuthRequestHelper helper = (AuthRequestHelper)arg;
                // Requests the sdkx_polling token for the current user's key and submits the
                // request through the helper.
                helper.submit(((TokenStore)helper.store).request("sdkx_polling", UserManager.userKey(((UserManager)helper.userManager).currentUser)));
                return;
    }

    static void kind0(Object arg) {
                ((PlayerView)arg).invalidate();
                return;
    }

    static void kind2(Object arg) {
                TouchDispatcher touchEventDispatcher0 = (TouchDispatcher)((StateHolder)arg).secondary;
                // An active touch target is cancelled with reason NAVIGATE before the pending
                // event is dropped.
                if(touchEventDispatcher0.activeTarget != null) {
                    touchEventDispatcher0.cancel(DispatchReason.NAVIGATE);
                }

                touchEventDispatcher0.pendingEvent = null;
                return;
    }

    static void kind10(Object arg) {
                StateHolder holder = (StateHolder)arg;
                synchronized((ArrayDeque)holder.secondary) {
                    SharedPreferences.Editor editor = ((SharedPreferences)holder.primary).edit();
                    StringBuilder stringBuilder2 = new StringBuilder();
                    // Joins the queued entries with a trailing comma, so [a, b] becomes "a,b,",
                    // and saves the result under topic_operation_queue while holding the deque
                    // lock.
                    for(String entry : (ArrayDeque<String>)holder.secondary) {
                        stringBuilder2.append(entry);
                        stringBuilder2.append(",");
                    }

                    editor.putString("topic_operation_queue", stringBuilder2.toString()).apply();
                }

                return;
    }
}
