/*
 * Two-argument function that draws an item from captured arguments: mode 0 calls AppUtils.showItem
 * and any other mode calls showCompactItem, both with the composer passed as the first argument.
 * The second argument is only null-checked as an Integer. The captured flags, with bit 0 forced
 * on, pass through ErrorReporter2.updateFlags to form the changed value, and every call returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ComposableLambda implements TwoArgFunction {
    public final byte mode;
    public final String tag;
    public final Modifier sourceConfig;
    public final boolean enableSync;
    public final boolean enableCache;
    public final ActionHandler3 owner;
    public final byte flags;
    private final int allFlags;

    public ComposableLambda(String tag, Modifier sourceConfig, boolean enableSync, boolean enableCache,
                            ActionHandler3 owner, int flags, byte mode) {
        this.mode = mode;
        this.tag = tag;
        this.sourceConfig = sourceConfig;
        this.enableSync = enableSync;
        this.enableCache = enableCache;
        this.owner = owner;
        // Narrowed to a byte, so only the low eight bits survive: 0x105 is stored as 5.
        this.flags = (byte) flags;
        this.allFlags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte selector = mode;
        UnitValue unit = UnitValue.INSTANCE;
        int flagBits = allFlags;
        switch (selector) {
            case 0 -> {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Bit 0 is set before updating, so flags 4 become 5 and flags 5 stay 5.
                int changed = ErrorReporter2.updateFlags(flagBits | 1);
                AppUtils.showItem(tag, sourceConfig, enableSync, enableCache, owner, composer, changed);
                return unit;
            }
            default -> {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = ErrorReporter2.updateFlags(flagBits | 1);
                AppUtils.showCompactItem(tag, sourceConfig, enableSync, enableCache, owner, composer, changed);
                return unit;
            }
        }
    }
}
