/*
 * Maps each IndicatorStyle ordinal to a switch case number: 1 for ExpandIndicator, 2 for
 * ExpandOrCollapseIndicator, and 0 for every other style.
 */
package unnamed;

public abstract class ExpandIndicatorSwitchMap {
    public static final int[] $SwitchMap$unnamed$IndicatorStyle;

    static {
        int[] is = new int[IndicatorStyle.values().length];
        // NoSuchFieldError is ignored, so a missing constant leaves its entry at 0 instead of
        // failing class initialisation.
        try {
            is[IndicatorStyle.ExpandIndicator.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[IndicatorStyle.ExpandOrCollapseIndicator.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$IndicatorStyle = is;
    }
}
