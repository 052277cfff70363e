/*
 * Places children of the given sizes along a column, writing each start into outPositions.
 */
package unnamed;

public interface VerticalArrangement {
    void arrangeVertical(LayoutDensity density, int totalSize, int[] sizes, int[] outPositions);

    float spacing();
}
