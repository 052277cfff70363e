/*
 * The item being dragged, as DragHandler's drop receives it.
 */
package unnamed;

public final class DragItem {}
