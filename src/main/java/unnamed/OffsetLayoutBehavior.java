/*
 * Layout behavior that first lays out its child normally, then lazily creates a ViewOffsets helper
 * for it, records the child's laid-out top and left on that helper and calls update.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetLayoutBehavior extends LayoutBehavior {
    public ViewOffsets offsetHelper;
    /**
     * An offset requested for the next layout; 0 means none, so a pending offset of 0 cannot be
     * requested.
     */
    public int pendingOffset = 0;

    public OffsetLayoutBehavior() {
    }

    public OffsetLayoutBehavior(int i) {
    }

    /**
     * Returns 0 until the first layout has created the helper.
     */
    public final int getTopAndBottomOffset() {
        ViewOffsets offsets = this.offsetHelper;
        if (offsets != null) {
            return offsets.topOffset;
        }
        return 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChild(coordinatorLayout, view, i);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsets(view, (byte) 8);
        }
        ViewOffsets offsets = this.offsetHelper;
        View e = (View) offsets.view;
        offsets.layoutTop = e.getTop();
        offsets.layoutLeft = e.getLeft();
        this.offsetHelper.update();
        int i2 = this.pendingOffset;
        // The pending value is applied only if it differs from the current offset, and it is
        // cleared either way.
        if (i2 != 0) {
            ViewOffsets offsets2 = this.offsetHelper;
            if (offsets2.topOffset != i2) {
                offsets2.topOffset = i2;
                offsets2.update();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.onLayoutChild(view, i);
    }
}
