package unnamed;

/** A value that may be null, carried through streams that do not allow null items. */
public final class NullableBox {
    public final Object key;

    public NullableBox(Object key) {
        this.key = key;
    }
}
