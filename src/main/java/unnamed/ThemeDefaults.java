/*
 * Sets DEFAULT_MODE to zero and runs a color conversion and a style lookup at class load.
 */
package unnamed;

public abstract class ThemeDefaults {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        ColorConverter.toColor(4284900966L);
        StyleTokens.resolve(3);
    }
}
