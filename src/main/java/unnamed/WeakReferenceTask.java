/*
 * Runs as a task that delivers one event to a receiver that the leave-group action holds only
 * weakly, so the task never keeps the receiver alive.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;

public final class WeakReferenceTask implements Task {
    public final LeaveGroupAction action;
    public final EventData event;

    public WeakReferenceTask(LeaveGroupAction leaveGroupAction, EventData eventData, ExecutionContext executionContext) {
        this.action = leaveGroupAction;
        this.event = eventData;
    }

    @Override
    public ListenableFuture run() {
        EventReceiver receiver = (EventReceiver) ((WeakReference) this.action.receiverRef).get();
        // A collected receiver drops the event; the completed future is returned either way.
        if (receiver != null) {
            receiver.handleEvent(this.event);
        }
        return CompletedFutures.VOID;
    }
}
