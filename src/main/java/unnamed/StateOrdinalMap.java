/*
 * Holds a lookup from ChangeState ordinal to switch label: ADDING maps to 1, REMOVING to 2, NONE
 * to 3, and any other constant stays 0.
 */
package unnamed;

// Maps ChangeState ordinals to the case labels used by switch statements.
public abstract class StateOrdinalMap {
    public static final int[] $SwitchMap$unnamed$ChangeState;

    static {
        int[] ordinals = new int[ChangeState.values().length];
        // Each entry is guarded separately, so a constant missing at run time throws a
        // NoSuchFieldError that is swallowed. Its slot stays 0 while the other entries still fill
        // in.
        try {
            ordinals[ChangeState.ADDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ChangeState.REMOVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ChangeState.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ChangeState = ordinals;
    }
}
