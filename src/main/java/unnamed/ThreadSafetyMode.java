/*
 * Three thread-safety modes, listed with their entries through a shared EnumValueList.
 */
package unnamed;

public enum ThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    public static final EnumValueList ENTRIES = new EnumValueList(values());

    public static EnumValueEntries getEntries() {
        return ENTRIES;
    }
}
