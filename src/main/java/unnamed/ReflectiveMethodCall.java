/*
 * Calls a reflected method with a fixed object bound as its first argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ReflectiveMethodCall extends CallerBase implements Caller {
    public final boolean emptyAllowed;
    public final Object target;

    public ReflectiveMethodCall(Method method, boolean emptyAllowed, Object target) {
        // The exposed parameter types drop the first one, which the bound target fills. For
        // example, m(Foo, String, int) exposes [String, int], and a method with one parameter or
        // none exposes none.
        super(method, false, method.getGenericParameterTypes().length <= 1 ? new Type[0] : ArrayUtils.copyOfRange(method.getGenericParameterTypes(), 1, method.getGenericParameterTypes().length));
        this.emptyAllowed = emptyAllowed;
        this.target = target;
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        objArr.getClass();
        // The argument count is checked against the reduced types. Then the target is put in
        // front, and the method is invoked with null as the receiver.
        checkArguments(objArr.length);
        ArgumentListBuilder builder = new ArgumentListBuilder(2);
        builder.add(this.target);
        builder.addSpread(objArr);
        ArrayList list = builder.list;
        return invokeMethod(null, list.toArray(new Object[list.size()]));
    }
}
