/*
 * Builds a lookup from VisibilityState ordinals to the case numbers 1, 2 and 3 for Visible,
 * PreEnter and PostExit. A constant absent at run time is skipped through NoSuchFieldError, and
 * its slot stays 0.
 */
package unnamed;

public abstract class VisibilityStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$VisibilityState;

    static {
        int[] mapping = new int[VisibilityState.values().length];
        try {
            mapping[VisibilityState.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VisibilityState.PreEnter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VisibilityState.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$VisibilityState = mapping;
    }
}
