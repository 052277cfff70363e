/*
 * Argument requirements (Kotlin's require): a failed one throws IllegalArgumentException.
 */
package unnamed;

public final class Requirements {
    private Requirements() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void requireNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Required value was empty.");
        }
    }
}
