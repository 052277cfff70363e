/*
 * Shared helpers.
 */
package unnamed;

import android.graphics.Paint;

public final class FlowUtils {
    private FlowUtils() {
    }

    public static ShaderProgram createPaint() {
        return new ShaderProgram(new Paint(Paint.ANTI_ALIAS_FLAG));
    }
}
