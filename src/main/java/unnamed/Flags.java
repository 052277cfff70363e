package unnamed;

/** Built-in defaults of feature switches that a preference may override. */
public final class Flags {
    /** Whether the board search offers more topics when no override is set. */
    public static final boolean DEFAULT_MORE_TOPICS = false;

    private Flags() {
    }
}
