/*
 * Holds three state objects: a flag that starts false, and two states seeded from the same
 * constructor value.
 */
package unnamed;

public final class StateHolder6 {
    public final BooleanState flagState = Descriptor.createState(Boolean.FALSE);
    public final BooleanState valueState;
    public final BooleanState savedValueState;

    public StateHolder6(Object obj) {
        // Each state comes from its own createState call, so valueState and savedValueState start
        // equal but are separate objects.
        this.valueState = Descriptor.createState(obj);
        this.savedValueState = Descriptor.createState(obj);
    }
}
