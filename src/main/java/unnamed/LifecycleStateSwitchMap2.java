/*
 * Builds a table from each LifecycleState ordinal to a case index (RESUMED 1, STARTED 2, CREATED
 * 3, INITIALIZED 4), so a switch can use plain ints; states not listed keep 0.
 */
package unnamed;

public abstract class LifecycleStateSwitchMap2 {
    // Maps each lifecycle state to its case index for switch statements
    public static final int[] $SwitchMap$unnamed$LifecycleState = new int[LifecycleState.values().length];

    static {
        // Each store has its own try, so a constant missing at run time throws NoSuchFieldError,
        // which is swallowed and leaves only that slot at 0.
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.RESUMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.CREATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.INITIALIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
