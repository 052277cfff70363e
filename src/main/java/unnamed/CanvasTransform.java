/*
 * Transform of a platform canvas; inset moves the origin by left and top. Right and bottom only
 * shrink the drawing size, which the painter already takes from its own arguments.
 */
package unnamed;

public class CanvasTransform {
    public final PlatformDrawCanvas canvas;

    public CanvasTransform(PlatformDrawCanvas canvas) {
        this.canvas = canvas;
    }

    public void inset(float left, float top, float right, float bottom) {
        canvas.canvas.translate(left, top);
    }
}
