/*
 * The row of a content item; a tap opens the item, converted with the row's option, through the list's actions
 * (MultiClickListener kind 28).
 */
package unnamed;

import android.view.View;

import flipboard.model.FeedItem;

public final class ContentItemHolder extends ItemViewHolder {
    public final SectionItemActions actionHandler;
    /** Whether the item is converted as a member of a group (toValidItem's isInGroup). */
    public final boolean conversionOption;
    public FeedItem contentItem;

    public ContentItemHolder(View itemView, SectionItemActions actionHandler, boolean conversionOption) {
        super(itemView);
        this.actionHandler = actionHandler;
        this.conversionOption = conversionOption;
        itemView.setOnClickListener(new MultiClickListener(this, (byte) 28));
    }
}
