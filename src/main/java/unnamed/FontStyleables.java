/*
 * Attribute sets of the font-family and font elements of font resources.
 */
package unnamed;

public final class FontStyleables {
    public static final int[] FAMILY = androidx.core.R.styleable.FontFamily;
    public static final int[] FONT = androidx.core.R.styleable.FontFamilyFont;

    private FontStyleables() {
    }
}
