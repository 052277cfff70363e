/*
 * Immutable set of three flags copied from a BooleanFlagsBuilder. DEFAULT is whatever an
 * unmodified builder yields. equals and hashCode cover all three flags.
 */
package unnamed;

public final class BooleanFlags {
    public static final BooleanFlags DEFAULT = new BooleanFlagsBuilder().build();
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public BooleanFlags(BooleanFlagsBuilder builder) {
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                Class type = o.getClass();
                // Compares the exact runtime class rather than using instanceof, so only
                // BooleanFlags instances can be equal.
                if (BooleanFlags.class == type) {
                    BooleanFlags other = (BooleanFlags) o;
                    if (this.firstFlag == other.firstFlag && this.secondFlag == other.secondFlag && this.thirdFlag == other.thirdFlag) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Packs the flags into three bits, so each of the eight combinations gets a distinct hash
        // from 0 to 7. For example, true, false, true gives 4 + 0 + 1 = 5.
        return ((firstFlag ? 1 : 0) << 2) + ((secondFlag ? 1 : 0) << 1) + (thirdFlag ? 1 : 0);
    }
}
