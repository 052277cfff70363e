/*
 * A home-screen widget's current width in dp and the content size whose layout it shows.
 */
package unnamed;

public final class WidgetOptions {
    public final int width;
    public final ContentSize contentSize;

    public WidgetOptions(int width, ContentSize contentSize) {
        this.width = width;
        this.contentSize = contentSize;
    }
}
