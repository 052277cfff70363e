/*
 * Pairs a BriefingAdLoader and an Executor with a LoadListener held only weakly, so this object
 * does not keep the listener reachable, and the reference may read null once it is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class WeakListener {
    public final BriefingAdLoader loader;
    public final WeakReference listenerRef;
    public final Executor executor;

    public WeakListener(BriefingAdLoader briefingAdLoader, LoadListener listener, Executor executor) {
        this.loader = briefingAdLoader;
        this.listenerRef = new WeakReference(listener);
        this.executor = executor;
    }
}
