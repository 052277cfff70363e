/*
 * Holds a defaultConcurrency constant; class initialization also passes a property name with 16, 1
 * and Integer.MAX_VALUE to CommonUtils.
 */
package unnamed;

public abstract class FlowDefaults {
    public static final int defaultConcurrency;

    // The property is read and range-checked, and the result is stored.
    static {
        defaultConcurrency = (int) CommonUtils.getLongSystemProperty(16L, 1L, 2147483647L, "kotlinx.coroutines.flow.defaultConcurrency");
    }
}
