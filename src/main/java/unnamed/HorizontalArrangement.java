/*
 * Places children of the given sizes along a row in the given direction, writing each start into
 * outPositions.
 */
package unnamed;

public interface HorizontalArrangement {
    void arrangeHorizontal(LayoutDensity density, int totalSize, int[] sizes, ArrangeDirection direction, int[] outPositions);

    float spacing();
}
