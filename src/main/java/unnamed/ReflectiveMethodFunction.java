/*
 * Calls an instance method by reflection. The constructor passes the method's declaring class to
 * ReflectiveCaller as a one-element list.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectiveMethodFunction extends ReflectiveCaller {
    public ReflectiveMethodFunction(Method method) {
        super(method, ItemOrder.listOf(method.getDeclaringClass()));
    }

    // The first argument is the receiver; the rest are passed to the method.
    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // The null check and the count check both run before args[0] is read.
        args.getClass();
        checkArgumentCount(args.length);
        Object receiver = args[0];
        // For args [obj, a, b], the method is invoked on obj with (a, b); for [obj], it gets an
        // empty argument array.
        Object[] rest = args.length <= 1 ? new Object[0] : ArrayUtils.copyOfRange(args, 1, args.length);
        return ((Method) this.member).invoke(receiver, Arrays.copyOf(rest, rest.length));
    }
}
