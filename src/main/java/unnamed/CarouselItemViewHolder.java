/*
 * Shows a feed item in a commentary item view. The view is created with setNGL(true) and handed to
 * the base holder. bind pulls the FeedItem out of the list item's request and shows it for the
 * section.
 */
package unnamed;

import android.content.Context;

import flipboard.model.FeedItem;

public final class CarouselItemViewHolder extends FeedRowViewHolder<ListItemViewModel> {
    public final CommentaryItemView view;

    public CarouselItemViewHolder(Context context) {
        super(new CommentaryItemView(context));
        CommentaryItemView commentaryItemView = (CommentaryItemView) itemView;
        commentaryItemView.setNGL(true);
        this.view = commentaryItemView;
    }

    @Override
    public final void bind(ListItemViewModel listItem, Section sectionState3) {
        listItem.getClass();
        sectionState3.getClass();
        // The view's first bind argument is passed as null.
        FeedItem feedItem = listItem.item.meta.feedItem;
        this.view.bind(null, sectionState3, feedItem);
    }
}
