package unnamed;

/**
 * Four access modes, each a fixed pair of read and write flags.
 */
public enum AccessMode2 {
    /**
     * Read and write access are enabled.
     */
    ENABLED(true, true),
    /**
     * Only read access is enabled.
     */
    READ_ONLY(true, false),
    /**
     * Only write access is enabled.
     */
    WRITE_ONLY(false, true),
    /**
     * Neither read nor write access is enabled.
     */
    DISABLED(false, false);

    /**
     * Built once from values(), so getEntries always returns the same instance, listing the
     * constants in declaration order.
     */
    public static final EnumEntriesImpl ENTRIES;
    public final boolean readEnabled;
    public final boolean writeEnabled;

    static {
        ENTRIES = new EnumEntriesImpl(values());
    }

    public static EntryCatalog getEntries() {
        return ENTRIES;
    }

    public final boolean getReadEnabled() {
        return this.readEnabled;
    }

    public final boolean getWriteEnabled() {
        return this.writeEnabled;
    }

    /**
     * The flags are fixed per constant; READ_ONLY, for example, yields readEnabled true and
     * writeEnabled false.
     */
    AccessMode2(boolean readEnabled, boolean writeEnabled) {
        this.readEnabled = readEnabled;
        this.writeEnabled = writeEnabled;
    }
}
