/*
 * Drawable content with its size, opacity and layer id.
 */
package unnamed;

import android.graphics.Canvas;

public interface Renderable {
    boolean isOpaque();

    long getLayerId();

    void draw(Canvas canvas);

    int getHeight();

    int getWidth();
}
