/*
 * Filter whose matches returns true for every target, null included.
 */
package unnamed;

public final class AlwaysTrueFilter extends BaseFilter {
    @Override
    public boolean matches(FilterTarget target) {
        return true;
    }
}
