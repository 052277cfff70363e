/*
 * A value handed down a stream that may be null (a stream item itself can't be null).
 */
package unnamed;

public final class Box {
    public final Object value;

    public Box(Object value) {
        this.value = value;
    }
}
