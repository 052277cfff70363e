/*
 * Proto extensions that mark platform types.
 */
package unnamed;

public final class PlatformFlags {
    public static final Object rawType = new Object();

    private PlatformFlags() {
    }
}
