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
}
