/*
 * Three-part version whose parts must each lie in 0..255. It packs the parts into one int, major
 * in bits 16-23, minor 8-15, patch 0-7, and orders, compares and hashes by that int alone.
 */
package unnamed;

public final class Version implements Comparable {
    public final byte major;
    public final byte minor;
    public final byte patch;
    public final int packedValue;

    public Version(int major, int minor, int patch) {
        this.major = (byte) major;
        this.minor = (byte) minor;
        this.patch = (byte) patch;
        // The range is checked on the original ints, so 256 is rejected even though the byte cast
        // above would have wrapped it to 0.
        if (major < 0 || major >= 256 || minor < 0 || minor >= 256 || patch < 0 || patch >= 256) {
            String msg = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(msg.toString());
        }
        // For example, 2.4.20 packs to 131072 + 1024 + 20 = 132116.
        this.packedValue = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public final int compareTo(Object other) {
        Version o = (Version) other;
        o.getClass();
        // The largest packed value is 16777215, so plain subtraction cannot overflow and the sign
        // gives the order.
        return this.packedValue - o.packedValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version v = other instanceof Version ? (Version) other : null;
        if (v == null) {
            return false;
        }
        return this.packedValue == v.packedValue;
    }

    @Override
    public final int hashCode() {
        return this.packedValue;
    }

    @Override
    public final String toString() {
        // Components are stored as bytes; mask to print 128..255 unsigned
        return (this.major & 0xFF) + "." + (this.minor & 0xFF) + "." + (this.patch & 0xFF);
    }

    public static final Version CURRENT = new Version(2, 4, 20);
}
