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

    /** The remote id of a user's profile section on a service, e.g. "flipboard/user%2F42". */
    public static String buildRemoteId(String userId, String service) {
        return service + "/user%2F" + userId;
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

    /** True when the text says "true" (any case, blanks around ignored). */
    public static boolean isTruthy(String value) {
        return value != null && "true".equalsIgnoreCase(value.trim());
    }
}
