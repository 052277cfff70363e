/*
 * Maps DetectionState ordinals to switch case numbers: NOT_DETECTED gives 1, and every other state
 * stays 0.
 */
package unnamed;

public abstract class DetectionStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$DetectionState = new int[DetectionState.values().length];

    static {
        try {
            $SwitchMap$unnamed$DetectionState[DetectionState.NOT_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
