/*
 * Shares a process-wide AtomicInteger starting at zero, and combines a Function1, wrapped as an
 * InterceptorElement, onto a LayoutMode.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestCounters {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public static LayoutMode applyInterceptor(LayoutMode layoutMode, Function1 function) {
        return layoutMode.combine(new InterceptorElement(function, false));
    }
}
