/*
 * Keeps a cache map guarded by the holder lock. Writes to it are queued in pendingOps and applied
 * together when reset runs. flowCache memoizes one handler per SuspendTransform. The constructor
 * registers an ObserverCallback as a global apply observer, and worker wraps that same callback.
 * flush disposes the worker and empties every collection.
 */
package unnamed;

import java.util.ArrayList;

public final class SubscriptionManager extends BaseHolder2 {
    public final SimpleArrayMap cache;
    public final ArrayList pendingOps;
    public final SimpleArrayMap flowCache;
    public final ReportResultHandler worker;

    public SubscriptionManager() {
        super((byte) 7);
        this.cache = GsonHelper.newObjectMap();
        this.pendingOps = new ArrayList();
        this.flowCache = new SimpleArrayMap();
        final ObserverCallback listener = new ObserverCallback(this, (byte) 17);
        // The global snapshot state is advanced before the listener is added to applyObservers
        // under the registry lock.
        SnapshotRegistry.advanceGlobal(SnapshotRegistry.globalState);
        synchronized (SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = CollectionUtils.plusElement(SnapshotRegistry.applyObservers, listener);
        }
        this.worker = new ReportResultHandler(listener, (byte) 20);
    }

    /**
     * The state's memoized handler is dropped, a removal for it is queued, and the queue is
     * applied at once.
     */
    @Override
    public final void setListener(ObservedState state) {
        this.flowCache.remove(state);
        setConfig(state);
        reset();
    }

    @Override
    public final void setConfig(final SuspendTransform view) {
        this.pendingOps.add(new SourceAdapter(view));
    }

    /**
     * Operations are applied under the holder lock in the order they were queued, so a put queued
     * after a removal of the same source survives.
     */
    @Override
    public final void reset() {
        synchronized (this.holder) {
            ArrayList pendingOps = this.pendingOps;
            int size = pendingOps.size();
            for (int i = 0; i < size; i++) {
                PendingOperation operation = (PendingOperation) pendingOps.get(i);
                if (operation instanceof PutOperation) {
                    GsonHelper.putValue(this.cache, ((PutOperation) operation).key, ((PutOperation) operation).value);
                } else {
                    // Any other operation type throws; operations already applied stay applied,
                    // and the list is not cleared.
                    if (!(operation instanceof SourceAdapter)) {
                        throw new UnexpectedBranchException((byte) 9);
                    }
                    GsonHelper.removeValueEverywhere(this.cache, ((SourceAdapter) operation).source);
                }
            }
        }
        // Emptying the list makes each queued operation apply only once.
        this.pendingOps.clear();
    }

    @Override
    public final void flush() {
        // The worker is disposed first, then the queues, and last the cache under its lock.
        this.worker.dispose();
        this.pendingOps.clear();
        this.flowCache.clear();
        synchronized (this.holder) {
            this.cache.clear();
        }
    }

    @Override
    public final ActionHandler3 createView(final SuspendTransform operation) {
        final SimpleArrayMap flowCache = this.flowCache;
        // On a hit the same handler object is returned, so repeated calls for one operation share
        // it.
        ActionHandler3 handler = (ActionHandler3) flowCache.get(operation);
        if (handler == null) {
            handler = new DispatchLambda2(this, operation, (byte) 20);
            int index = flowCache.indexOf(operation);
            // a negative index holds the free slot as its complement
            if (index < 0) {
                // A lookup result of -3 becomes slot 2.
                index ^= 0xffffffff;
            }
            final Object[] array = flowCache.values;
            final Object o = array[index];
            flowCache.keys[index] = operation;
            array[index] = handler;
        }
        return handler;
    }
}
