/*
 * The counts a failed playlist load is judged by: how many variants and items there are and how
 * many of each are blocked, plus whether the response holder is active, with helpers for the
 * smaller difference and a fallback test.
 */
package unnamed;

public final class FallbackOptions {
    public int variantCount;
    public int blockedVariantCount;
    public int itemCount;
    public int blockedItemCount;
    public boolean holderActive;

    public FallbackOptions() {
    }

    public int minSide() {
        // The smaller of items minus variants and blocked items minus blocked variants; for counts
        // 0, 0, 40, 30 the result is 30.
        return Math.min(this.itemCount - this.variantCount, this.blockedItemCount - this.blockedVariantCount);
    }

    public boolean hasFallback(int type) {
        int count;
        int blockedCount;
        if (type == 1) {
            count = this.variantCount;
            blockedCount = this.blockedVariantCount;
        } else {
            count = this.itemCount;
            blockedCount = this.blockedItemCount;
        }
        // Type 1 compares the variants with the blocked ones and any other type the items; 5
        // variants with 3 blocked give 2, which is greater than 1, so true.
        return count - blockedCount > 1;
    }

    public FallbackOptions(int variantCount, int blockedVariantCount, int itemCount, int blockedItemCount, boolean holderActive) {
        this.variantCount = variantCount;
        this.blockedVariantCount = blockedVariantCount;
        this.itemCount = itemCount;
        this.blockedItemCount = blockedItemCount;
        this.holderActive = holderActive;
    }
}
