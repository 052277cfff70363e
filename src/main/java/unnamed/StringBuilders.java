/*
 * StringBuilder helpers.
 */
package unnamed;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String first, String second, String third) {
        // A null first throws, while a null second or third appends "null".
        return new StringBuilder(first).append(second).append(third);
    }
}
