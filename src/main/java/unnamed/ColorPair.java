package unnamed;

/** A Compose color and its dimmed variant, both as packed color values. */
public final class ColorPair {
    public final long color;
    public final long dimmedColor;

    public ColorPair(long color, long dimmedColor) {
        this.color = color;
        this.dimmedColor = dimmedColor;
    }
}
