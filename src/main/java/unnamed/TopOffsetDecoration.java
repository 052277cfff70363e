/*
 * Leaves a gap of the given size before the first item of a list: above it in a vertical list,
 * left of it in a horizontal one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopOffsetDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final int offset;

    public TopOffsetDecoration(int orientation, int offset) {
        this.orientation = orientation;
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.top = offset;
            } else {
                outRect.left = offset;
            }
        }
    }
}
