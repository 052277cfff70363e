/*
 * Lookup tables that turn an enum constant's ordinal into a fixed case number for switch
 * statements over ItemSize and NavigationAction. Each table is sized from values(), so any
 * constant not listed stays 0.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ItemSize;
    public static final int[] $SwitchMap$unnamed$NavigationAction;

    static {
        int[] sizeMap = new int[ContentSize.values().length];
        try {
            // Small, Medium and Large map to 1, 2 and 3 whatever their ordinals are. Each store is
            // guarded, so a constant missing at run time (NoSuchFieldError) is skipped without
            // failing the whole initializer.
            sizeMap[ContentSize.Small.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[ContentSize.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[ContentSize.Large.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ItemSize = sizeMap;
        int[] actionMap = new int[WidgetAction.values().length];
        try {
            actionMap[WidgetAction.ACTION_NEXT_ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[WidgetAction.ACTION_PREVIOUS_ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$NavigationAction = actionMap;
    }
}
