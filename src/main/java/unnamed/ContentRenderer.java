/*
 * Renders content with optional weight and maximum width, given composer and flags.
 */
package unnamed;

public interface ContentRenderer extends ComposableBlock {
    Object render(Float weight, Object modifier, Object content, Float maxWidth, h44 composer, Integer flags);
}
