/*
 * Maps LazyThreadMode ordinals to switch case numbers 1 to 3. A constant missing at run time is
 * skipped by its NoSuchFieldError catch and keeps 0, which matches no case.
 */
package unnamed;

public abstract class LazyModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$LazyThreadMode;

    static {
        int[] modes = new int[LazyThreadMode.values().length];
        try {
            modes[LazyThreadMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[LazyThreadMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[LazyThreadMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LazyThreadMode = modes;
    }
}
