/*
 * Fixed palette of six fully opaque chart colors built from RGB components.
 */
package unnamed;

import android.graphics.Color;

public abstract class ChartPalette {
    public static final int[] CHART_COLORS = {Color.argb(255, 225, 22, 25), Color.argb(255, 16, 110, 182), Color.argb(255, 13, 116, 43), Color.argb(255, 253, 111, 45), Color.argb(255, 159, 194, 68), Color.argb(255, 134, 10, 96)};
}
