/*
 * Zoom control of one zoomable image: a scroll of the mouse wheel (or any generic-motion scroll)
 * over the image zooms it a step in or out (ZoomOnScrollListener).
 */
package unnamed;

public final class ImageZoomController {
    public final ZoomableImageView imageView;

    public ImageZoomController(ZoomableImageView imageView) {
        this.imageView = imageView;
        imageView.setOnGenericMotionListener(new ZoomOnScrollListener(this));
    }
}
