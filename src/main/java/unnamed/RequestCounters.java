/*
 * Shares a process-wide AtomicInteger starting at zero, and combines a Function1, wrapped as an
 * InterceptorElement, onto a LayoutMode.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestCounters {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public static Modifier applyInterceptor(Modifier layoutMode, Function1 function) {
        return layoutMode.combine(new InterceptorElement(function, false));
    }
}
