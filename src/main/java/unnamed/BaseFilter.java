/*
 * A test on a FilterTarget (AlwaysTrueFilter passes every one).
 */
package unnamed;

public abstract class BaseFilter {
    public abstract boolean matches(FilterTarget target);
}
