/*
 * String hash for the sampling bucket of LinkHelper.isInSampleRange: the same text always gives the
 * same value, spread over the whole int range.
 */
package unnamed;

public final class ModifierUtils {
    private ModifierUtils() {
    }

    public static int hashString(String text) {
        return text.hashCode();
    }
}
