/*
 * A row of a page box in a TV video feed (TopicPickerCloudAdapter mode 2): the item's picture and
 * title; a tap plays it in the TV player, with the page box's name as the start method.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.FeedItem;

public final class PageBoxItemHolder extends ItemViewHolder {
    public static final int VIEW_TYPE = 0;

    public final FLMediaView mediaView;
    public final TextView titleView;

    public PageBoxItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_player_item_video, parent, false));
        this.mediaView = itemView.findViewById(R.id.tv_player_item_video_media);
        this.titleView = itemView.findViewById(R.id.tv_player_item_video_title);
    }

    public final void bind(FeedItem item, TvVideoFeed feed, boolean showPublisher, String startMethod) {
        ImageLoader.with(itemView.getContext()).setImage(item.getAvailableImage()).into(mediaView);
        titleView.setText(item.getTitle());
        itemView.setOnClickListener(v -> feed.getActivity().getMediaControllerListener().play(item, startMethod));
    }
}
