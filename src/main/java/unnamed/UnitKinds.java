/*
 * All text size units.
 */
package unnamed;

public final class UnitKinds {
    public static final UnitKind[] all = UnitKind.values();

    private UnitKinds() {
    }
}
