package unnamed;

import flipboard.model.FeedItem;

/** A view that shows attribution of a feed item and can switch to its light-on-dark look. */
public interface ItemViewBinder {
    void bind(Section section, FeedItem item);

    void setInverted(boolean inverted);

    void measure(int widthMeasureSpec, int heightMeasureSpec);

    void layout(int left, int top, int right, int bottom);

    int getMeasuredWidth();

    int getMeasuredHeight();
}
