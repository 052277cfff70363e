/*
 * Maps NodeStyle ordinals to switch case numbers, Filled to 1 and Outlined to 2. Each write is
 * guarded, so a constant missing at run time leaves its slot at 0.
 */
package unnamed;

public abstract class IconStyleSwitchMap {
    public static final int[] $SwitchMap$unnamed$NodeStyle;

    static {
        int[] iArr = new int[NodeStyle.values().length];
        try {
            iArr[NodeStyle.Filled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[NodeStyle.Outlined.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$NodeStyle = iArr;
    }
}
