/*
 * A mutable rectangle of four int edges plus an enabled flag, with helpers for the shorter side
 * and a gap test.
 */
package unnamed;

public final class CropRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean enabled;

    public CropRect() {
    }

    public int minSide() {
        // Width and height are right minus left and bottom minus top; for edges 0, 0, 40, 30 the
        // result is 30.
        return Math.min(this.right - this.left, this.bottom - this.top);
    }

    public boolean hasGap(int axis) {
        int count;
        int blockedCount;
        if (axis == 1) {
            count = this.left;
            blockedCount = this.top;
        } else {
            count = this.right;
            blockedCount = this.bottom;
        }
        // Axis 1 compares left with top and any other axis compares right with bottom; left 5 and
        // top 3 give 2, which is greater than 1, so true.
        return count - blockedCount > 1;
    }

    public CropRect(int left, int top, int right, int bottom, boolean enabled) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.enabled = enabled;
    }
}
