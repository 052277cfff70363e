/*
 * Throws the exceptions that callers report failures with.
 */
package unnamed;

public final class Failures {
    private Failures() {
    }

    public static Void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
