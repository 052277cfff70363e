/*
 * A ValueHolder tagged with a kind that is narrowed to a byte.
 */
package unnamed;

public final class TypedByteHolder extends ValueHolder {
    public final byte kind;

    public TypedByteHolder(int kind) {
        // The cast keeps only the low 8 bits, so 300 becomes 44.
        this.kind = (byte) kind;
    }
}
