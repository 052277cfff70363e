/*
 * Null-safe emptiness checks.
 */
package unnamed;

import java.util.Map;

public final class EmptyChecks {
    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * Whitespace counts as no text: "  " gives false, while " a " gives true.
     */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
