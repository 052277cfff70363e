/*
 * Holds a version number, copying its array, plus a pre-release flag. It also works out the
 * version after CURRENT, which moves the minor up by one.
 */
package unnamed;

import java.util.Arrays;

public final class VersionInfo2 extends VersionNumbers {
    public static final VersionInfo2 CURRENT = new VersionInfo2(new int[] {2, 4, 0}, false);
    public static final VersionInfo2 NEXT_MINOR;
    public final boolean isPreRelease;

    public VersionInfo2(int[] components, boolean isPreRelease) {
        // Copying means later changes to the caller's array do not affect this version.
        super(Arrays.copyOf(components, components.length));
        components.getClass();
        this.isPreRelease = isPreRelease;
    }

    static {
        int minor = VersionInfo2.CURRENT.minor;
        int major = VersionInfo2.CURRENT.major;
        // 1.9 is special-cased to roll over to 2.0.0; any other version bumps the minor, e.g.
        // major 2 and minor 4 give {2, 5, 0}.
        if (major == 1 && minor == 9) {
            NEXT_MINOR = new VersionInfo2(new int[] {2, 0, 0}, false);
        } else {
            NEXT_MINOR = new VersionInfo2(new int[] {major, minor + 1, 0}, false);
        }
        new VersionInfo2(new int[0], false);
    }
}
