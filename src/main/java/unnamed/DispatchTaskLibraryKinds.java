/*
 * Library code that the original build merged into DispatchTask (media3-session's release, key
 * event and callback dispatch, media3's event forwarding and PlayerView surface sync, the
 * Helpshift SDK's login sync, Guava's future chaining, the Facebook SDK's login handlers). Left out
 * of the build: it needs those libraries' internals and nothing compiled in the app builds these
 * kinds. The case bodies stand here verbatim, one static method per kind, as they stood in
 * DispatchTask.run.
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

final class DispatchTaskLibraryKinds {
    static void kind0(byte type, Object target, Object argument, Object payload) {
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

    static void kind1(byte type, Object target, Object argument, Object payload) {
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

    static void kind2(byte type, Object target, Object argument, Object payload) {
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

    static void kind3(byte type, Object target, Object argument, Object payload) {
        ResultForwarder provider = (ResultForwarder) target;
        Pair pair = (Pair) argument;
        ConsumerAction consumer = (ConsumerAction) payload;
        // The pair holds an Integer first and a RequestInfo second; case 4 uses the same
        // layout but forwards an Exception to onError.
        provider.owner.resultListener.onResult((Integer) pair.first, (RequestInfo) pair.second, consumer);
        return;
    }

    static void kind4(byte type, Object target, Object argument, Object payload) {
        ResultForwarder provider = (ResultForwarder) target;
        Pair pair = (Pair) argument;
        Exception error = (Exception) payload;
        provider.owner.resultListener.onError((Integer) pair.first, (RequestInfo) pair.second, error);
        return;
    }

    static void kind5(byte type, Object target, Object argument, Object payload) {
        ((SurfaceAttacher) target).attach((SurfaceView) argument, (DeferredActionRunnable) payload);
        return;
    }

    static void kind7(byte type, Object target, Object argument, Object payload) {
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

    static void kind8(byte type, Object target, Object argument, Object payload) {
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

    static void kind9(byte type, Object target, Object argument, Object payload) {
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

    static void kind10(byte type, Object target, Object argument, Object payload) {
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

    static void kinddefault(byte type, Object target, Object argument, Object payload) {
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
