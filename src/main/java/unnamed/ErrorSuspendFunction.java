/*
 * Acts as a three-argument suspend function over a collector, a throwable and a continuation, and
 * holds an ItemPresenterHolder.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class ErrorSuspendFunction extends SuspendLambda implements Function3 {
    public final ItemPresenterHolder holder;

    public ErrorSuspendFunction(
            ItemPresenterHolder itemPresenterHolder,
            Continuation2 continuation) {
        super(3, continuation);
        this.holder = itemPresenterHolder;
    }

    /**
     * Passes value through ResultUtils.throwOnFailure and then completes with Unit, without
     * suspending.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        ResultUtils.throwOnFailure(value);
        return Unit.INSTANCE;
    }

    @Override // unnamed.SuspendFunction3
    public Object invoke(Object collector, Object throwable,
            Object continuation) {
        Collector flowCollector = (Collector) collector;
        Throwable th = (Throwable) throwable;
        Continuation2 cont = (Continuation2) continuation;
        // Each call builds a fresh instance with the same holder and the caller's continuation,
        // runs it at once with Unit, and returns Unit. The casts throw ClassCastException when the
        // arguments have the wrong types.
        ErrorSuspendFunction value = new ErrorSuspendFunction(
                this.holder,
                cont);
        Unit unit = Unit.INSTANCE;
        value.invokeSuspend(unit);
        return unit;
    }
}
