/*
 * Immutable pairing of a RefSource with an int index; DEFAULT holds a shared RefFactory.
 */
package unnamed;

public final class TaggedRef {
    public static final RefFactory DEFAULT = new RefFactory((byte) 1);
    public final RefSource source;
    public final int index;

    public TaggedRef(RefSource refSource, int i) {
        this.source = refSource;
        this.index = i;
    }
}
