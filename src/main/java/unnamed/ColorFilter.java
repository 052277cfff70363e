/*
 * Color filter that painters apply, wrapping the platform filter.
 */
package unnamed;

public class ColorFilter {
    public final android.graphics.ColorFilter filter;

    public ColorFilter(android.graphics.ColorFilter filter) {
        this.filter = filter;
    }
}
