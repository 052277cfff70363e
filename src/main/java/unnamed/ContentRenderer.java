/*
 * Renders content with optional weight and maximum width, given composer and flags.
 */
package unnamed;

public interface ContentRenderer extends kotlin.Function {
    Object render(Float weight, Object modifier, Object content, Float maxWidth, androidx.compose.runtime.Composer composer, Integer flags);
}
