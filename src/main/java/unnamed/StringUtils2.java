/*
 * Small string, counting and size helpers.
 */
package unnamed;

import flipboard.service.Account;

public final class StringUtils2 {
    private StringUtils2() {
    }

    /**
     * Length of a row of count items of itemSize, each one after the first gap items starting step
     * after the previous one; 0 for an empty row.
     */
    public static int rowLength(int count, int gap, int step, int itemSize) {
        return count <= 0 ? 0 : itemSize + (count - gap) * step;
    }

    /** The three strings joined, as log tags are built ("flipboard" + ": " + name). */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Logs label followed by value at debug level under tag. */
    public static void logConcat(String label, String value, String tag) {
        android.util.Log.d(tag, label + value);
    }

    /** The current user's account on the given service, or null when there is none. */
    public static Account findAccount(AppSessionManager manager, String service) {
        return manager.getCurrentAccount().findAccountByService(service);
    }

    /** One step of a hash chain over a string field: (hash + value's hash) * factor. */
    public static int combineHash(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    /** Adds an int field to a running hash, then multiplies by the factor for the next field. */
    public static int hashCombine(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    /** A log line's start: the update id in brackets, then the opening of the next bracket and its text. */
    public static StringBuilder timedBuilder(long id, String open, String middle, String text) {
        return new StringBuilder(open).append(id).append(middle).append(text);
    }

    public static StringBuilder appendAll(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    /** The error for an element found in a collection that must be empty at this point. */
    public static IllegalStateException unexpectedElement(java.util.Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
