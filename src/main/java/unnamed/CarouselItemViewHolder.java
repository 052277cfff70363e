/*
 * Shows a feed item in a commentary item view. The view is created with setNGL(true) and handed to
 * the base holder. bind pulls the FeedItem out of the list item's request and shows it for the
 * section.
 */
package unnamed;

import android.content.Context;

import flipboard.model.FeedItem;

public final class CarouselItemViewHolder extends ItemViewHolder {
    public final CommentaryItemView view;

    public CarouselItemViewHolder(Context context) {
        CommentaryItemView commentaryItemView = new CommentaryItemView(context);
        commentaryItemView.setNGL(true);
        context.getClass();
        super(commentaryItemView);
        this.view = commentaryItemView;
    }

    @Override // unnamed.ItemViewHolder
    public final void bind(ListItem listItem, Section sectionState3) {
        listItem.getClass();
        sectionState3.getClass();
        // The cast means any list item that is not a ListItemViewModel throws ClassCastException.
        // The view's first bind argument is passed as null.
        FeedItem feedItem = ((ListItemViewModel) listItem).data.request.feedItem;
        this.view.bind(null, sectionState3, feedItem);
    }
}
