/*
 * DrawCanvas backed by an Android canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class PlatformDrawCanvas implements DrawCanvas {
    /**
     * Must be set before saveLayer or restore runs.
     */
    public Canvas canvas;

    @Override
    public void saveLayer(Bounds bounds, ShaderProgram paint) {
        // The program's attributes must be an Android Paint, which is applied when the layer is
        // composited back at restore.
        canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, (Paint) paint.attributes);
    }

    @Override
    public void restore() {
        canvas.restore();
    }
}
