/*
 * Maps each TransactionMode ordinal to a case number from 1 to 3 for use in switches. Each entry
 * is guarded against NoSuchFieldError, so a missing constant leaves its slot at 0, like any
 * ordinal not listed.
 */
package unnamed;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$TransactionMode;

    static {
        int[] map = new int[TransactionMode.values().length];
        try {
            map[TransactionMode.DEFERRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TransactionMode.IMMEDIATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TransactionMode.EXCLUSIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TransactionMode = map;
    }
}
