/*
 * Holds DEFAULT_DURATION, copied from ColorConstants.DEFAULT when the class initializes.
 */
package unnamed;

public abstract class TimeConstants2 {
    public static final long DEFAULT_DURATION;

    static {
        int kind = ColorConstants.KIND;
        DEFAULT_DURATION = ColorConstants.DEFAULT;
    }
}
