/*
 * Immutable run of text from start to end, with a right-to-left flag. equals, hashCode and
 * toString all use exactly these three fields, so runs with equal bounds and direction are
 * interchangeable as keys.
 */
package unnamed;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;
    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }
    @Override
    public String toString() {
        return "BidiRun(start=" + this.start + ", end=" + this.end + ", isRtl=" + this.isRtl + ')';
    }
    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.start);
        // Combines the three field hashes with the usual multiplier of 31, in field order.
        return (((hashCode * 31) + Integer.hashCode(this.end)) * 31) + Boolean.hashCode(this.isRtl);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BidiRun)) {
            return false;
        }
        BidiRun other = (BidiRun) obj;
        if (this.start != other.start) {
            return false;
        }
        if (this.end != other.end) {
            return false;
        }
        return this.isRtl == other.isRtl;
    }
}
