/*
 * Four marker constants, all built with the same tag byte 22, so they differ only by identity and
 * never by tag.
 */
package unnamed;

public final class TypeMarker extends TaggedValue {
    public static final TypeMarker FIRST = new TypeMarker((byte) 22);
    public static final TypeMarker SECOND = new TypeMarker((byte) 22);
    public static final TypeMarker THIRD = new TypeMarker((byte) 22);
    public static final TypeMarker FOURTH = new TypeMarker((byte) 22);

    public TypeMarker(byte b) {
        super(b);
    }
}
