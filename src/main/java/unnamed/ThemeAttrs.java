/*
 * A shared constant table of thirteen integer identifiers; the array itself stays mutable.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] THEME_ATTRS = {16843071, 16843072, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770,
            2130968771, 2130968980, 2130968981, 2130968983, 2130968984, 2130968986};
}
