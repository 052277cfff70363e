/*
 * Exposes the default alignment and style as shared constants.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final StyleAlignment defaultAlignment = StyleAlignment.DEFAULT;
    public static final StyleSpec defaultStyle = StyleSpec.DEFAULT;
}
