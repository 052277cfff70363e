/*
 * A set of callbacks of one kind (BaseMediaView makes kind 5 when it is first loaded).
 */
package unnamed;

public final class CallbackSet {
    public final byte kind;

    public CallbackSet(byte kind) {
        this.kind = kind;
    }
}
