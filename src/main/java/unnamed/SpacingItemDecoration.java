/*
 * RecyclerView decoration with two modes chosen by kind. Kind 0 pads the two ends of a
 * topic-subsection bar; kind 1 reserves a gap above every item but the first and paints a divider
 * into it in f. target holds the bar in kind 0 and the divider Paint in kind 1. Kind 2 spaces the
 * items of a carousel.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.app.R;
import flipboard.space.TopicSpaceSubsectionsBar;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final Object target;
    public final int spacing;
    public final byte kind;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int kind = this.kind;
        Object target = this.target;
        int spacing = this.spacing;
        rect.getClass();
        view.getClass();
        state.getClass();
        switch (kind) {
            case 0:
                int adapterPosition = recyclerView.getChildAdapterPosition(view);
                // The item at 0 gets a left inset and the last item a right inset; with a single
                // item only the left inset applies because the first test wins, and middle items
                // stay at zero.
                if (adapterPosition == 0) {
                    rect.set(spacing, 0, 0, 0);
                    break;
                } else if (adapterPosition == ((TopicSpaceSubsectionsBar) target).adapter.items.size() - 1) {
                    rect.set(0, 0, spacing, 0);
                    break;
                }
                break;
            case 2:
                // A carousel: edge padding before the first and after the last item, spacing
                // between the others, along target[0] (0 horizontal, 1 vertical).
                int[] carousel = (int[]) target;
                int position = recyclerView.getChildAdapterPosition(view);
                int start = position == 0 ? carousel[1] : 0;
                int end = position == state.getItemCount() - 1 ? carousel[1] : spacing;
                if (carousel[0] == 0) {
                    rect.set(start, 0, end, 0);
                } else {
                    rect.set(0, start, 0, end);
                }
                break;
            default:

                // Every item after the first is pushed down by spacing; the first gets an
                // explicitly zero rect.
                if (recyclerView.getChildAdapterPosition(view) != 0) {
                    rect.set(0, spacing, 0, 0);
                    break;
                } else {
                    rect.set(0, 0, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView rv, RecyclerView.State state) {
        switch (kind) {
            case 0:
            case 2:
                break;
            default:
                // Kind 0 draws nothing; kind 1 fills the gap made by getItemOffsets for each child
                // past position 0.
                int childCount = rv.getChildCount();

                for (int i = 0; i < childCount; i += 1) {
                    View itemView = rv.getChildAt(i);
                    if (rv.getChildAdapterPosition(itemView) > 0) {
                        float r = (float) rv.getWidth();

                        float lc = (float) itemView.getTop();
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        layoutParams.getClass();
                        // The divider bottom sits at the child's top minus its top margin and
                        // extends spacing pixels upward across the full width; e.g. top 200,
                        // margin 8, spacing 2 gives a rect from 190 to 192.
                        float p = lc - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                        float height = p - spacing;
                        Paint mPaint = (Paint) this.target;
                        canvas.drawRect(0.0f, height, r, p, mPaint);
                    }
                }
                break;
        }
    }

    public SpacingItemDecoration(final DividerHost host) {
        super();
        kind = 1;
        Context context = host.context;
        spacing = context.getResources().getDimensionPixelSize(R.dimen.package_divider_height);
        Paint mPaint = new Paint();
        mPaint.setColor(ThemeUtils.getThemeColor(R.attr.dividerDefault, context));
        target = mPaint;
    }

    public SpacingItemDecoration(int orientation, int edgePadding, int spacing) {
        kind = 2;
        target = new int[]{orientation, edgePadding};
        this.spacing = spacing;
    }

    public SpacingItemDecoration(final RecyclerView recyclerView, final TopicSpaceSubsectionsBar target) {
        super();
        kind = 0;
        this.target = target;
        final int dimensionPixelSize = recyclerView.getResources().getDimensionPixelSize(R.dimen.spacing_12);
        final int dimensionPixelSize2 = recyclerView.getResources().getDimensionPixelSize(R.dimen.home_carousel_scrolling_item_border_inside);
        // Spacing is the inside border minus half of spacing_12, e.g. 20 - 24 / 2 = 8 pixels;
        // integer division drops any odd half.
        spacing = dimensionPixelSize2 - dimensionPixelSize / 2;
    }
}
