/*
 * Canvas of a draw scope and the transform that insets it.
 */
package unnamed;

public class DrawContext {
    public final DrawCanvas canvas;
    public final Object transform;

    public DrawContext(DrawCanvas canvas, Object transform) {
        this.canvas = canvas;
        this.transform = transform;
    }

    public DrawCanvas getCanvas() {
        return canvas;
    }
}
