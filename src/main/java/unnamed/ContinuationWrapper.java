/*
 * Adapts a TaskContinuation to the ContinuationHandler and ActionHandler2 roles for a Mutex2,
 * forwarding binding, exceptions, context and completion calls unchanged. On resume it also resets
 * a field on the parent mutex to null through Mutex2.updater. The two resume paths order this
 * differently: tryResume clears the field only after a successful attempt, while resumeCancellable
 * clears it before dispatching.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationWrapper implements ContinuationHandler, ActionHandler2 
{
    public final Mutex2 parent;
    public final TaskContinuation continuation;
    public ContinuationWrapper(Mutex2 mutex2, TaskContinuation taskContinuation) 
    {
        this.parent = mutex2;
        this.continuation = taskContinuation;
    }

    @Override
    public final void bindItem(BindableHolder holder, int index) 
    {
        TaskContinuation taskContinuation = this.continuation;
        taskContinuation.bindItem(holder, index);
    }

    @Override
    public final ThreadElementsKey tryResume(Object value, Function3 onCancellation) {
        UnitValue unit = (UnitValue)value;
        Mutex2 mutex2 = this.parent;
        ResumeHandler resumeHandler = new ResumeHandler(mutex2, this);
        ThreadElementsKey threadElementsKey = continuation.tryResumeWithHandler(unit, resumeHandler);
        if (threadElementsKey != null) {
            Mutex2.updater.set(mutex2, null);
        }
        return threadElementsKey;
    }

    @Override
    public final boolean handleException(Throwable e) 
    {
        return this.continuation.handleException(e);
    }

    @Override
    public final CoroutineScope getContext() 
    {
        return this.continuation.context;
    }

    @Override
    public final void resumeCancellable(Object value, Function3 onCancellation) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = Mutex2.updater;
        Mutex2 mutex2 = this.parent;
        atomicReferenceFieldUpdater.set(mutex2, null);
        MultiActionCallback multiActionCallback = new MultiActionCallback(mutex2, this);
        TaskContinuation taskContinuation = this.continuation;
        int mode = taskContinuation.mode;
        ResumeHandler resumeHandler = new ResumeHandler(multiActionCallback, (byte) 0);
        taskContinuation.dispatchResume(UnitValue.INSTANCE, mode, resumeHandler);
    }

    @Override
    public final void completeResume(Object token) 
    {
        this.continuation.completeResume(token);
    }

    @Override
    public final void resumeWith(Object result) 
    {
        this.continuation.resumeWith(result);
    }
}
