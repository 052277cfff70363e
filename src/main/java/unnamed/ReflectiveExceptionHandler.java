/*
 * Coroutine exception handler that acts only on API 26 and 27. There, it passes the exception to
 * the handler returned by Thread's getUncaughtExceptionPreHandler, which it finds by reflection.
 * On other versions it does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ReflectiveExceptionHandler extends AbstractContextElement implements CoroutineExceptionHandler {
    /**
     * Holds this until the lookup has run, then the Method or null, so a failed lookup is cached
     * as well and never retried.
     */
    private volatile Object _preHandler = this;

    public ReflectiveExceptionHandler() {
        super(ContextKeys.EXCEPTION_HANDLER);
    }

    @Override
    public final void handleException(CoroutineContextData context, Throwable th) throws IllegalAccessException, InvocationTargetException {
        Method method;
        // On API 26-27 the platform pre-handler is looked up once by reflection and then cached.
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object obj = this._preHandler;
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method is kept, because it is invoked with a null
                    // receiver; a Throwable thrown during the lookup also leaves null.
                    method = (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) ? declaredMethod : null;
                } catch (Throwable th2) {
                    method = null;
                }
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            // A result that is not an UncaughtExceptionHandler, including null, is ignored.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
