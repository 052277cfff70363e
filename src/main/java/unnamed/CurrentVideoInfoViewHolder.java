/*
 * First row of the TV player's video list: the title of the video that is playing.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.model.FeedItem;

public final class CurrentVideoInfoViewHolder extends BaseViewHolder {
    public final TvVideoFeed feed;

    public CurrentVideoInfoViewHolder(ViewGroup parent, TvVideoFeed feed) {
        super(new TextView(parent.getContext()));
        this.feed = feed;
    }

    @Override
    public void bind(PlayerItem item) {
        FeedItem current = feed.getCurrentItem();
        ((TextView) itemView).setText(current != null ? current.getTitle() : null);
    }
}
