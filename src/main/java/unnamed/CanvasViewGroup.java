/*
 * ViewGroup used only to draw children onto the platform canvas held by a DrawCanvas, while
 * telling the framework it has no children and zero size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

// Hosts child drawing only; layout, measuring and invalidation are no-ops.
public abstract class CanvasViewGroup extends ViewGroup {
    public CanvasViewGroup(Context context) {
        super(context);
    }

    public final void drawChildWithCanvas(DrawCanvas drawCanvas, View view, long drawingTime) {
        // Only a PlatformDrawCanvas works; any other DrawCanvas throws ClassCastException.
        super.drawChild(((PlatformDrawCanvas) drawCanvas).canvas, view, drawingTime);
    }

    @Override
    public final void forceLayout() {}

    @Override
    public int getChildCount() {
        // Not final, so a subclass can report its own children.
        return 0;
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // Returning null ends the upward invalidation walk at this group.
        return null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {}

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {}
}
