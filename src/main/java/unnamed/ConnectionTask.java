/*
 * Runnable that performs one of several actions on a SessionController, chosen by taskType. Type 0
 * tries to deliver the message while the owner awaits readiness. Types 1 to 6, and any other
 * value, send the message to owner.events with a fixed code and a wrapped EventAction. Types 7 and
 * 8 cancel the message there.
 */
package unnamed;

public final class ConnectionTask implements Runnable {
    public final SessionController owner;
    public final EventData message;
    public final byte taskType;

    public ConnectionTask(SessionController owner, EventData message, byte b) {
        this.taskType = b;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // Does nothing once the owner is released. While awaitingReady, a message accepted
                // by shouldSkip ends the run, and the flag clears only after tryDeliver succeeds,
                // so a failed delivery leaves it set for the next type-0 task.
                if (!this.owner.isReleased()) {
                    if (this.owner.awaitingReady) {
                        if (SessionController.shouldSkip(this.message)) {
                            return;
                        }
                        if (this.owner.tryDeliver(this.message)) {
                            this.owner.awaitingReady = false;
                        }
                    }
                    this.owner.callbacks.getClass();
                }
                return;
            case 1:
                // Every send and cancel passes Integer.MIN_VALUE as the second argument.
                this.owner.events.send(this.message, Integer.MIN_VALUE, 9, EventQueue.wrap(new EventAction((byte) 26)));
                return;
            case 2:
                this.owner.events.send(this.message, Integer.MIN_VALUE, 7, EventQueue.wrap(new EventAction((byte) 24)));
                return;
            case 3:
                this.owner.events.send(this.message, Integer.MIN_VALUE, 12, EventQueue.wrap(new EventAction((byte) 25)));
                return;
            case 4:
                this.owner.events.send(this.message, Integer.MIN_VALUE, 11, EventQueue.wrap(new EventAction((byte) 23)));
                return;
            case 5:
                this.owner.events.send(this.message, Integer.MIN_VALUE, 3, EventQueue.wrap(new EventAction((byte) 27)));
                return;
            case 6:
                this.owner.events.send(this.message, Integer.MIN_VALUE, 1, EventQueue.wrap(new EventAction((byte) 22)));
                return;
            case 7:
                this.owner.events.cancel(this.message, Integer.MIN_VALUE);
                return;
            case 8:
                this.owner.events.cancel(this.message, Integer.MIN_VALUE);
                return;
            default:
                // Unknown task types behave exactly like type 6.
                this.owner.events.send(this.message, Integer.MIN_VALUE, 1, EventQueue.wrap(new EventAction((byte) 22)));
                return;
        }
    }
}
