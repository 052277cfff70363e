/*
 * Estimated area of a text in dp²: area at its own text size and mediumArea at the medium size.
 */
package unnamed;

public final class TextBounds {
    public final byte kind;
    public final int mediumArea;
    public final int area;

    public TextBounds(byte kind, int mediumArea, int area) {
        this.kind = kind;
        this.mediumArea = mediumArea;
        this.area = area;
    }

    /** Kind 4 holds a width and height in pixels instead of two areas. */
    public int getWidth() {
        return mediumArea;
    }

    public int getHeight() {
        return area;
    }
}
