/*
 * One runnable type carries three actions on a session host, chosen by mode. Mode 0 marks the host
 * ready, mode 1 refreshes it, and any other value submits the host to its own scheduler unless it
 * has been released.
 */
package unnamed;

public final class ModeRunnable implements Runnable {
    public final byte mode;
    public final SessionHost target;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                target.ready = true;
                break;
            case 1:
                target.refresh();
                break;
            default:
                // The check happens at run time, so a host released after this runnable was posted
                // is not submitted.
                if (!target.released) {
                    SessionHost offloader = target;
                    HostScheduler offloadHandler = offloader.scheduler;
                    offloadHandler.submit(offloader);
                }
                break;
        }
    }

    public ModeRunnable(SessionHost target, byte mode) {
        this.mode = mode;
        this.target = target;
    }
}
