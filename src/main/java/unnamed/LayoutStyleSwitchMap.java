/*
 * Maps HeaderStyle ordinals to switch cases: FULL_BLEED gives 1, and every other style gives 0, as
 * does FULL_BLEED when the constant is missing.
 */
package unnamed;

public abstract class LayoutStyleSwitchMap {
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[HeaderStyle.values().length];
        try {
            map[HeaderStyle.FULL_BLEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // the constant is missing at run time
        }
        SWITCH_MAP = map;
    }
}
