/*
 * String concatenation helpers.
 */
package unnamed;

public final class StringConcat {
    private StringConcat() {
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** prefix + value + suffix, e.g. "Topics (" + 3 + ")". */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
