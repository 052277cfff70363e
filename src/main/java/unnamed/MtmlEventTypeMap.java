/*
 * Maps MtmlTask ordinals to the switch case numbers 1 and 2. A constant that is missing at run
 * time is skipped through NoSuchFieldError, which leaves its slot at 0.
 */
package unnamed;

public abstract class MtmlEventTypeMap {
    public static final int[] $SwitchMap$unnamed$MtmlTask;

    static {
        int[] ordinals = new int[MtmlTask.values().length];
        try {
            ordinals[MtmlTask.MTML_APP_EVENT_PREDICTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MtmlTask.MTML_INTEGRITY_DETECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$MtmlTask = ordinals;
    }
}
