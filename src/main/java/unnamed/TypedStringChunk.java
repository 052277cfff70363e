/*
 * Wraps a string value as a chunk whose getType always returns the same fixed code.
 */
package unnamed;

public final class TypedStringChunk implements TypedChunk {
    public final String value;

    public TypedStringChunk(String value) {
        this.value = value;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
