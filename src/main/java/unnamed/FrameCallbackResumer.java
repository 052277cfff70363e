/*
 * Bridges a Choreographer frame callback to a suspended continuation. On the frame, it runs block
 * with the frame time in nanoseconds and resumes the continuation with block's result.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackResumer implements Choreographer.FrameCallback {
    public final ResumableContinuation continuation;
    public final ActionHandler3 block;

    public FrameCallbackResumer(ResumableContinuation continuation, ActionHandler2 frameClock, ActionHandler3 block) {
        this.continuation = continuation;
        this.block = block;
    }

    @Override
    public final void doFrame(long j) {
        Object result;
        ActionHandler3 actionHandler3 = this.block;
        try {
            result = actionHandler3.invoke(j);
        } catch (Throwable th) {
            result = new ResultFailure(th);
        }
        this.continuation.resumeWith(result);
    }
}
