/*
 * Makes references of one kind (TaggedRef.DEFAULT is kind 1).
 */
package unnamed;

public final class RefFactory {
    public final byte kind;

    public RefFactory(byte kind) {
        this.kind = kind;
    }
}
