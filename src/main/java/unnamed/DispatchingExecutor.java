/*
 * Executor that forwards each runnable to target, with the handoff chosen by kind. Kind 0 posts on
 * animation; kinds 1, 5 and any other value use queue methods; kinds 2 to 4 call LogTags.post with
 * the handler of the holder or SessionController. The target must have the type that kind expects,
 * or the cast fails.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final Object target;
    public final byte kind;

    public DispatchingExecutor(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((AnimatedView) obj).postOnAnimation(runnable);
                return;
            case 1:
                ((HandlerQueue) obj).enqueue(runnable);
                return;
            case 2:
                LogTags.post(((HandlerHolder) obj).handler, runnable);
                return;
            case 3:
                LogTags.post(((WorkerThreadHolder) obj).handler, runnable);
                return;
            case 4:
                LogTags.post(((SessionController) obj).handler, runnable);
                return;
            case 5:
                ((SerialQueue) obj).submit(runnable);
                return;
            default:
                ((EventQueue) obj).enqueue(runnable);
                return;
        }
    }
}
