/*
 * Runs one of eleven deferred actions chosen by a type byte, using three untyped slots whose
 * meaning depends on that byte. The constructor only stores the values. run() casts each slot to
 * the types its branch expects, so a task built with mismatched objects fails with
 * ClassCastException only when it runs. The branches release a media session once and signal a
 * latch, route a key event, dispatch a callback event, forward results or errors, attach a
 * surface, open an item, cache a sync entry, chain or complete futures, and finish two login
 * request flows.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.SurfaceView;

import com.google.common.util.concurrent.ListenableFuture;

import flipboard.activities.FlipboardActivity;

import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runnable that performs one of several deferred actions, selected by {@link #taskType}. */
public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 10 select their own branch in run(); every other value, including negative
     * bytes, takes the default branch.
     */
    public final byte taskType;
    public final Object target;
    public final Object argument;
    public final Object payload;

    public DispatchTask(Object target, Object argument, Object payload, byte taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte type = this.taskType;
        Object payload = this.payload;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0: {
                MediaSessionCore ka = (MediaSessionCore) target;
                AtomicBoolean ab = (AtomicBoolean) argument;
                CountDownLatch latch = (CountDownLatch) payload;
                // A registered pending callback is removed from callbackList before release,
                // whether or not this run performs the release.
                SessionCallback pending = ka.pendingCallback;
                if (pending != null) {
                    ka.callbackList.remove(pending);
                }
                // compareAndSet lets exactly one run flip the shared flag from false to true, so
                // the stub and player are released once even when several tasks race or the same
                // task runs twice.
                if (ab.compareAndSet(false, true)) {
                    ka.sessionStub.release();
                    ka.player.release();
                }
                // Counted down on every path, so a thread waiting on the latch is released even
                // when another run already did the release.
                latch.countDown();
                return;
            }
            case 1: {
                KeyEventDebouncer holder = (KeyEventDebouncer) target;
                EventData data = (EventData) argument;
                KeyEvent event = (KeyEvent) payload;
                MediaSessionCore controller = (MediaSessionCore) holder.session;
                // When isNotificationController accepts the event data, the key event is applied
                // directly with both flags false; otherwise a StubTask is queued through
                // runForController for the data's source.
                if (controller.isNotificationController(data)) {
                    controller.applyKeyEvent(event, false, false);
                } else {
                    SessionStub handler = controller.sessionStub;
                    ControllerIdentity source = data.source;
                    // These getClass calls throw NullPointerException if the source or the handler
                    // is null, before anything is queued.
                    source.getClass();
                    handler.getClass();
                    handler.runForController(1, new StubTask(handler, (byte) 0), source, true);
                }
                // Cleared after handling so the debouncer no longer holds this finished task.
                holder.pendingTask = null;
                return;
            }
            case 2: {
                MediaSessionCore controller = (MediaSessionCore) target;
                CallbackEvent request = (CallbackEvent) payload;
                // Once the session is released the event is dropped; otherwise prepareForCommand
                // runs before the event is delivered to every callback in callbackList.
                if (!controller.isReleased()) {
                    controller.prepareForCommand();
                    AppPrefsHub.dispatchToCallbacks(controller.callbackList, request);
                }
                return;
            }
            case 3: {
                ResultForwarder provider = (ResultForwarder) target;
                Pair pair = (Pair) argument;
                ConsumerAction consumer = (ConsumerAction) payload;
                // The pair holds an Integer first and a RequestInfo second; case 4 uses the same
                // layout but forwards an Exception to onError.
                provider.owner.resultListener.onResult((Integer) pair.first, (RequestInfo) pair.second, consumer);
                return;
            }
            case 4: {
                ResultForwarder provider = (ResultForwarder) target;
                Pair pair = (Pair) argument;
                Exception error = (Exception) payload;
                provider.owner.resultListener.onError((Integer) pair.first, (RequestInfo) pair.second, error);
                return;
            }
            case 5:
                ((SurfaceAttacher) target).attach((SurfaceView) argument, (DeferredActionRunnable) payload);
                return;
            case 6: {
                ValidItem item = (ValidItem) target;
                SectionPaginator paginator = (SectionPaginator) argument;
                Section section = (Section) payload;
                FlipboardActivity activity = paginator.activity;
                boolean isPreview = paginator.isPreview;
                FlipboardHelpers.openCustomTab(item, section, null, activity, true, null, paginator.sectionKey, isPreview, false, 260);
                FlipboardActivity activityAgain = paginator.activity;
                activityAgain.overridePendingTransition(0, 0);
                // Only a section holding exactly one item and flagged isSingleItem finishes the
                // activity; a one-item section without the flag, or a two-item section, stays
                // open.
                if (section.items.size() == 1 && section.isSingleItem) {
                    activityAgain.finish();
                }
                return;
            }
            case 7: {
                SyncLoader loader = (SyncLoader) target;
                String key = (String) argument;
                BaseHolder2 holder = (BaseHolder2) payload;
                // The entry is cached before any refresh check, so it is stored even when no
                // refresh follows or the token is missing.
                loader.entryCache.put(key, SyncLoader.toCacheEntry(holder));
                if (loader.shouldRefresh()) {
                    String token = loader.account.getToken();
                    if (TableInfoReader.isEmpty(token)) {
                        loader.callbacks.onTokenMissing();
                        return;
                    }
                    Map params = loader.buildParams();
                    TaggedActionHandler action = new TaggedActionHandler(loader, (byte) 16);
                    if (loader.networkState.isAvailable()) {
                        loader.reset();
                        loader.finishLoad();
                    } else {
                        loader.client.load(loader, token, params, false, action);
                    }
                }
                return;
            }
            case 8: {
                ListenableFuture future = (ListenableFuture) target;
                SettableFutureBase result = (ChainedFuture) argument;
                FutureTransform function = (FutureTransform) payload;
                try {
                    // Failures from apply or setFuture are caught by the inner handler, so the
                    // outer catches see only errors from reading the finished source.
                    Object value = FutureResults.getDone(future);
                    try {
                        result.setFuture(function.apply(value));
                    } catch (Throwable e) {
                        result.setException(e);
                    }
                    return;
                } catch (CancellationException e) {
                    result.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // The ExecutionException is unwrapped to its cause; if it has none, the
                    // wrapper itself becomes the result's exception.
                    Throwable cause = e.getCause();
                    result.setException(cause != null ? cause : e);
                    return;
                } catch (RuntimeException | Error e) {
                    result.setException(e);
                    return;
                }
            }
            case 9: {
                SettableFutureBase result = (ChainedFuture) target;
                GuardedTask task = (GuardedTask) argument;
                TaskResult value = (TaskResult) payload;
                try {
                    // A result that is already cancelled skips the task entirely; otherwise the
                    // task runs and then the value is set, and any throwable from either step
                    // fails the result instead.
                    if (!result.isCancelled()) {
                        task.run();
                        result.set(value);
                    }
                    return;
                } catch (Throwable e) {
                    result.setException(e);
                    return;
                }
            }
            case 10: {
                com.facebook.login.c loginHandler = (com.facebook.login.c) target;
                com.facebook.login.r request = (com.facebook.login.r) argument;
                Bundle bundle = (Bundle) payload;
                try {
                    // A com.facebook.v thrown by i or by the first s call leads to a second s call
                    // with a null bundle and the error.
                    loginHandler.i(bundle, request);
                    loginHandler.s(request, bundle, null);
                } catch (com.facebook.v error) {
                    loginHandler.s(request, null, error);
                }
                return;
            }
            default: {
                // Handles every type not matched above. A com.facebook.c0 is reported through q
                // with values taken from its b field, the last one converted by String.valueOf;
                // any other com.facebook.v reports only its message.
                com.facebook.login.f0 loginHandler = (com.facebook.login.f0) target;
                com.facebook.login.r request = (com.facebook.login.r) argument;
                Bundle bundle = (Bundle) payload;
                try {
                    loginHandler.i(bundle, request);
                    loginHandler.r(bundle, request);
                } catch (com.facebook.c0 error) {
                    com.facebook.z info = error.b;
                    loginHandler.q(request, info.d, info.a(), String.valueOf(info.b));
                } catch (com.facebook.v error) {
                    loginHandler.q(request, null, error.getMessage(), null);
                }
                return;
            }
        }
    }
}
