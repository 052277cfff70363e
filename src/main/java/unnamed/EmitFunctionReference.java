/*
 * Wraps Collector.emit as a three-argument suspend function. invoke casts the first argument to
 * the collector and passes the value and continuation through; EMITTER is the shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitFunctionReference extends FunctionReferenceImpl implements Function3 {
    public static final EmitFunctionReference EMITTER = new EmitFunctionReference(3, Collector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ((Collector) obj).emit(obj2, (Continuation2) obj3);
    }
}
