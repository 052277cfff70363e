/*
 * Gives each LoadType ordinal a fixed case number for switches: PREPEND 1, APPEND 2, REFRESH 3,
 * and 0 for any other ordinal.
 */
package unnamed;

public abstract class LoadTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$LoadType;

    static {
        int[] mapping = new int[LoadType.values().length];
        // Each entry has its own try, so a missing constant skips only its own entry.
        try {
            mapping[LoadType.PREPEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LoadType.APPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LoadType.REFRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$LoadType = mapping;
    }
}
