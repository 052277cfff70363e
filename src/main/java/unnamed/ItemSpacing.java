package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts {@code space} pixels between neighbouring items of a list laid out in {@code orientation} (1 vertical, 0 horizontal). */
public final class ItemSpacing extends RecyclerView.ItemDecoration {
    public final byte kind;
    public final int orientation;
    public final int space;

    public ItemSpacing(byte kind, int orientation, int space) {
        this.kind = kind;
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = space;
        } else {
            outRect.left = space;
        }
    }
}
