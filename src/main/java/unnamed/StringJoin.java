/*
 * String concatenation helpers.
 */
package unnamed;

public final class StringJoin {
    private StringJoin() {
    }

    public static String concat(String first, Object second) {
        // A null first or second becomes the text "null".
        return first + second;
    }
}
