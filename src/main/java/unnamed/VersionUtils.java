/*
 * Comparison of dotted app version names such as "4.3.69".
 */
package unnamed;

public final class VersionUtils {
    private VersionUtils() {
    }

    /**
     * Whether version is minimum or later, part by part: "4.3.69" is at least "4.3.7" and "4.3".
     * A null minimum (the feature has none configured) gives false.
     */
    public static boolean isAtLeast(String version, String minimum) {
        if (minimum == null) {
            return false;
        }
        String[] parts = version.split("\\.");
        String[] minParts = minimum.split("\\.");
        for (int i = 0; i < Math.max(parts.length, minParts.length); i++) {
            int part = i < parts.length ? toInt(parts[i]) : 0;
            int minPart = i < minParts.length ? toInt(minParts[i]) : 0;
            if (part != minPart) {
                return part > minPart;
            }
        }
        return true;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
