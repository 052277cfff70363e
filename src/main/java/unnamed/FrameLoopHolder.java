/*
 * Starts and stops frame callbacks on a FrameLoopHandler. Starting installs frameRunnable, and
 * stopping clears the callback by passing null.
 */
package unnamed;

public final class FrameLoopHolder extends ModifierNode {
    public FrameLoopHandler handler;
    public final CallbackDispatcher3 frameRunnable;

    public FrameLoopHolder(FrameLoopHandler handler) {
        this.handler = handler;
        // Built once, so every start registers the same callback instance.
        this.frameRunnable = new CallbackDispatcher3(this, (byte) 18);
    }

    @Override
    public final void onStartFrames() {
        this.handler.setFrameCallback(this.frameRunnable);
    }

    @Override
    public final void onStopFrames() {
        this.handler.setFrameCallback(null);
    }
}
