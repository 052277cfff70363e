/*
 * Library code that the original build merged into DispatchTask5: media3 session's task-queue
 * dispatch, controller result delivery and the binder constructor (kinds 1-3), and datatransport's
 * event-upload attempt (the default kind). Left out of the build: it needs those libraries'
 * internals and nothing compiled in the app builds these kinds. They stand here verbatim, as they
 * stood in DispatchTask5, but for the constructor's name.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.widget.TextView;
import flipboard.app.R;
import java.util.Objects;

final class DispatchTask5LibraryKinds {
    public final byte kind;
    public final Object target;
    public final Object token;
    public final int value;
    public final Object callback;

    static void kind1(DispatchTask5 self, byte kind, Object target, Object token, int value, Object callback) {
        ((SessionTaskQueue) target).dispatch(value, (SessionTaskTarget) token, (DispatchingHandler) callback);
        return;
    }

    static void kind2(DispatchTask5 self, byte kind, Object target, Object token, int value, Object callback) {
        SequencedFutures futures = null;
        SessionStub sessionStub = (SessionStub) target;
        IBinder binder = (IBinder) token;
        SessionResultValue result = (SessionResultValue) callback;
        ConfirmDialogBuilder confirmDialogBuilder = sessionStub.connectedControllers;
        // Access is checked before the binder lookup; if no controller or no record
        // matches, the result is dropped.
        confirmDialogBuilder.checkAccess();
        EventData controller = confirmDialogBuilder.getController(binder);
        ControllerRecord record = controller != null ? (ControllerRecord) ((ControllerMap) confirmDialogBuilder.controllerRecords).get(controller) : null;
        if (record != null) {
            futures = record.futures;
        }
        if (futures != null) {
            futures.setFutureResult(value, result);
            return;
        }
        return;
    }

    static void kind3(DispatchTask5 self, byte kind, Object target, Object token, int value, Object callback) {
        SessionStub sessionStub2 = (SessionStub) target;
        IBinder binder2 = (IBinder) token;
        ItemListener itemListener = (ItemListener) callback;
        EventData controller2 = sessionStub2.connectedControllers.getController(binder2);
        if (controller2 != null) {
            // Only a binder that maps to a connected controller reaches the listener; an
            // unknown binder does nothing.
            itemListener.handle(controller2, value);
            return;
        }
        return;
    }

    static void kinddefault(DispatchTask5 self, byte kind, Object target, Object token, int value, Object callback) {
        EventUploader uploader = (EventUploader) target;
        TransportContext transportContext = (TransportContext) token;
        Runnable runnable = (Runnable) callback;
        SqliteEventStore sqliteEventStore = (SqliteEventStore) uploader.guard;
        try {
            SqliteEventStore sqliteEventStore2 = (SqliteEventStore) uploader.eventStore;
            Objects.requireNonNull(sqliteEventStore2);
            // Log maintenance on the event store runs inside the guard's critical section
            // before any connectivity check.
            sqliteEventStore.runCriticalSection(new LogMaintenanceTask(sqliteEventStore2, (byte) 1));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) uploader.context).getSystemService("connectivity")).getActiveNetworkInfo();
            // With a connected active network the upload proceeds with value; otherwise a
            // MultiCallback2 job runs in the critical section instead.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                uploader.logAndUpdateState(transportContext, value);
                return;
            }
            sqliteEventStore.runCriticalSection(new MultiCallback2(uploader, transportContext, value));
            return;
        } catch (GuardException unused) {
            ((CommentaryCallback) uploader.workScheduler).schedule(transportContext, value + 1, false);
            return;
        } finally {
            // runnable always runs, whether the attempt uploaded, deferred, rescheduled or
            // threw.
            runnable.run();
        }
    }

    public DispatchTask5LibraryKinds(SessionStub stub, IBinder binder, ItemListener itemListener, int i) {
        this.kind = 3;
        this.target = stub;
        this.token = binder;
        this.callback = itemListener;
        this.value = i;
    }
}
