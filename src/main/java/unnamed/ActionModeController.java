/*
 * Coordinates an action mode anchored to a view. The constructor prepares three controller tasks
 * told apart by code, and wraps one of them in a flow manager. Processing a layout provider runs a
 * resumable task while holding the shared priority mutex.
 */
package unnamed;

import kotlin.Unit;

import android.view.ActionMode;
import android.view.View;

public final class ActionModeController implements Processor {
    public final View anchorView;
    public final ActionHandler3 handler;
    public final Action action;
    public final PriorityMutex lock;
    public final SnapshotFlowManager job;
    public final ControllerTask showAction;
    public final ControllerTask hideAction;
    public ActionMode actionMode;
    public DispatchTask2 callbacks;
    public Runnable pendingHide;

    public ActionModeController(View anchorView, ActionHandler3 handler, Action action) {
        this.anchorView = anchorView;
        this.handler = handler;
        this.action = action;
        this.lock = new PriorityMutex();
        this.job = new SnapshotFlowManager(new ControllerTask(this, (byte)0));
        this.showAction = new ControllerTask(this, (byte)1);
        this.hideAction = new ControllerTask(this, (byte)2);
    }

    @Override
    public final Object process(LayoutProvider list, PendingContinuation continuation) {
        ResumableTask task = new ResumableTask(this, list, null, (byte) 1);
        final ActionRequest justRun = ActionRequest.Default;
        PriorityMutex mutex = this.lock;
        // Runs the task under the mutex. If it suspends, the suspension marker is returned so the
        // caller suspends too; otherwise the call ends with Unit.
        Object obj = Coroutines.runSuspend(new MutexLambda(justRun, mutex, task, null, (byte) 1), continuation);
        if (obj == SuspendState.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
