/*
 * Reports the current window's bounds and density from the platform WindowManager. INSTANCE and
 * SECONDARY are two separate shared instances of this stateless class.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowMetricsCalculator implements WindowMetricsProvider, DensityProvider {
    public static final WindowMetricsCalculator INSTANCE = new WindowMetricsCalculator();
    public static final WindowMetricsCalculator SECONDARY = new WindowMetricsCalculator();

    @Override
    public WindowMetricsSnapshot getWindowMetrics(Context context, WindowMetricsProvider provider) {
        WindowManager windowManager;
        // UI contexts use their own WindowManager. Other contexts go through the application
        // context to obtain one.
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        final Rect rect = Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds());
        // Metrics are read twice, so the bounds and density come from separate queries.
        return new WindowMetricsSnapshot(rect, windowManager.getCurrentWindowMetrics().getDensity());
    }

    @Override
    public float getDensity(Context context) {
        // Unlike getWindowMetrics, this always uses the given context's own WindowManager.
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }
}
