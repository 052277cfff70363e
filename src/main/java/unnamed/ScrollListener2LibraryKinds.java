/*
 * Library code that the original build merged into ScrollListener2: kind 2 is androidx RecyclerView's FastScroller
 * scroll listener (updateScrollPosition: the thumb sizes and centres from the scroll offsets and ranges,
 * mNeedVerticalScrollbar/mNeedHorizontalScrollbar against mScrollbarMinimumRange, setState). FastScroller is
 * package-private in androidx.recyclerview.widget, which the served recyclerview library builds itself. Left out of
 * the build; verbatim as it stood in ScrollListener2.onScrolled.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

final class ScrollListener2LibraryKinds {
    byte kind;
    Object target;

    void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean horizontal = false;
        switch (kind) {
            case 2:
                ScrollbarDecoration scrollbar = (ScrollbarDecoration) target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minimumRange = scrollbar.minimumRange;
                int computeVerticalScrollRange = scrollbar.recyclerView.computeVerticalScrollRange();
                int viewHeight = scrollbar.viewHeight;
                // A vertical bar is needed when the content is taller than the view and the view
                // is at least minimumRange tall. Example: a range of 4000 with a height of 1000
                // and a minimumRange of 200 gives true.
                scrollbar.verticalNeeded = computeVerticalScrollRange - viewHeight > 0 && viewHeight >= minimumRange;
                int computeHorizontalScrollRange = scrollbar.recyclerView.computeHorizontalScrollRange();
                int viewWidth = scrollbar.viewWidth;
                if (computeHorizontalScrollRange - viewWidth > 0 && viewWidth >= minimumRange) {
                    horizontal = true;
                }
                scrollbar.horizontalNeeded = horizontal;
                boolean vertical = scrollbar.verticalNeeded;
                if (vertical || horizontal) {
                    if (vertical) {
                        float floatHeight = viewHeight;
                        // The thumb center scales the middle of the viewport into view
                        // coordinates. Example: with a height of 1000, an offset of 500 and a
                        // range of 4000, the result is (500 + 500) * 1000 / 4000 = 250. The thumb
                        // height is min(1000, 1000000 / 4000) = 250.
                        int thumbCenter = (int) ((floatHeight / 2.0F + computeVerticalScrollOffset) * floatHeight / computeVerticalScrollRange);
                        scrollbar.verticalThumbCenter = thumbCenter;
                        scrollbar.verticalThumbHeight = Math.min(viewHeight, (viewHeight * viewHeight) / computeVerticalScrollRange);
                    }
                    if (scrollbar.horizontalNeeded) {
                        float floatWidth = viewWidth;
                        // The horizontal thumb uses the same formula with the width, the
                        // horizontal offset and the horizontal range.
                        scrollbar.horizontalThumbCenter = (int) ((floatWidth / 2.0F + computeHorizontalScrollOffset) * floatWidth / computeHorizontalScrollRange);
                        scrollbar.horizontalThumbWidth = Math.min(viewWidth, (viewWidth * viewWidth) / computeHorizontalScrollRange);
                    }
                    int scrollState = scrollbar.state;
                    // When a bar is needed, states 0 and 1 move to 1 and any other state is left
                    // as it is. When neither bar is needed, the state returns to 0.
                    if (scrollState == 0 || scrollState == 1) {
                        scrollbar.setState(1);
                        return;
                    }
                    return;
                }
                if (scrollbar.state != 0) {
                    scrollbar.setState(0);
                    return;
                }
                return;
        }
    }
}
