/*
 * Maps TaskStatus ordinals to switch case numbers: RUNNING to 1, FINISHED to 2, all others 0. A
 * constant missing at runtime is skipped.
 */
package unnamed;

public abstract class PlayerStateMap {
    public static final int[] $SwitchMap$unnamed$TaskStatus = new int[TaskStatus.values().length];

    static {
        try {
            $SwitchMap$unnamed$TaskStatus[TaskStatus.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TaskStatus[TaskStatus.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
