/*
 * Kinds of error types, each with its debug message format.
 */
package unnamed;

public enum TypeError {
    ERROR_FLEXIBLE_TYPE("Inconsistent type %s (lower bound: %s, upper bound: %s)");

    public final String format;

    TypeError(String format) {
        this.format = format;
    }
}
