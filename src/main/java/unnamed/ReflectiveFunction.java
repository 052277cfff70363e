/*
 * Calls a reflected method on a receiver fixed at construction.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectiveFunction extends CallerBase implements BoundCaller {
    public final Object receiver;

    public ReflectiveFunction(final Method method, final Object receiver) {
        super(method, Absent.INSTANCE);
        this.receiver = receiver;
    }

    @Override
    public final Object call(final Object[] original) throws IllegalAccessException, InvocationTargetException {
        original.getClass();
        // The argument count is checked first, and a copy of the arguments, not the caller's
        // array, is handed to invoke.
        this.checkArguments(original.length);
        final Method method = (Method) this.member;
        final Object[] copy = Arrays.copyOf(original, original.length);
        return method.invoke(this.receiver, copy);
    }
}
