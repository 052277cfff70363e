/*
 * Adds the same horizontal gap on both sides of each RecyclerView item.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Only left and right are set; top and bottom keep whatever the rect already holds.
        int i = this.spacing;
        rect.left = i;
        rect.right = i;
    }
}
