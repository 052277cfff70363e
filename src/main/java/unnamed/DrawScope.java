/*
 * Scope a painter draws in: its size (two floats packed in a long), layout direction and draw
 * context.
 */
package unnamed;

public interface DrawScope {
    long getSize();

    LayoutDirection getLayoutDirection();

    DrawContext getDrawContext();
}
