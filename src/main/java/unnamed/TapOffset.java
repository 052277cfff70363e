/*
 * Where a tap fell, as a Compose Offset's packed value (DispatchAction's default kind).
 */
package unnamed;

public class TapOffset {
    public final long packed;

    public TapOffset(long packed) {
        this.packed = packed;
    }
}
