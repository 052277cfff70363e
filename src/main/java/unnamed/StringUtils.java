/*
 * String helpers.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    public static String removePrefix(String prefix, String value) {
        return value.startsWith(prefix) ? value.substring(prefix.length()) : value;
    }

    /** True when the text holds only whitespace (or nothing). */
    public static boolean isBlank(CharSequence value) {
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
