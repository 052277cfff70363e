/*
 * Shared helpers.
 */
package unnamed;

public final class TableInfoReader {
    /** The item open in the Custom Tab, while the app runs (see FlipboardHelpers.openCustomTab). */
    public static com.flipboard.customTabs.CustomTabsData customTabsData;

    private TableInfoReader() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** A help-desk identity needs a user id or an email. */
    public static boolean isMissingUserData(java.util.Map<String, String> user) {
        return isEmpty(user.get("userId")) && isEmpty(user.get("userEmail"));
    }

    /** The user id must be set, and an email, when given, must look like one. */
    public static boolean isValidUser(String userId, String email) {
        return !isEmpty(userId) && (isEmpty(email) || android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches());
    }

    /** Trims every value and drops the empty ones. */
    public static void sanitizeUserData(java.util.Map<String, String> user) {
        java.util.Iterator<java.util.Map.Entry<String, String>> entries = user.entrySet().iterator();
        while (entries.hasNext()) {
            java.util.Map.Entry<String, String> entry = entries.next();
            if (isEmpty(entry.getValue())) {
                entries.remove();
            } else {
                entry.setValue(entry.getValue().trim());
            }
        }
    }

    /**
     * Spreads the free space evenly around each child, half a gap before the first and after the
     * last; with reverse the children are placed from the last index down.
     */
    public static void placeSpaceAround(int totalSize, int[] sizes, int[] outPositions, boolean reverse) {
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float gap = sizes.length == 0 ? 0f : (totalSize - consumed) / (float) sizes.length;
        float current = gap / 2;
        for (int i = 0; i < sizes.length; i++) {
            int index = reverse ? sizes.length - 1 - i : i;
            outPositions[index] = Math.round(current);
            current += sizes[index] + gap;
        }
    }
}
