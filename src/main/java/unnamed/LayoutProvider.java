/*
 * Gives layout info, plus a scroll offset and a point per node.
 */
package unnamed;

public interface LayoutProvider {
    LayoutInfoData getLayoutInfo();

    long getScrollOffset(LayoutHandle node);

    Point2 getPoint(LayoutHandle node);
}
