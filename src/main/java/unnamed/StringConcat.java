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
}
