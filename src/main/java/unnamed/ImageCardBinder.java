/*
 * Binds one card for either a FeedItem (kind 0) or a Section (any other kind), filling its media
 * view, title and subtitle. Images load through ImageLoader with a light gray placeholder. The
 * subtitle comes from a format string resource filled with values from the bound object.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.FeedItem;
import flipboard.model.Image;
import flipboard.model.TocSection;

import java.util.List;

public final class ImageCardBinder extends ViewBinder {
    public final byte kind;

    public ImageCardBinder(List list, byte b) {
        super(list);
        this.kind = b;
    }

    @Override
    public final void bindViewHolder(Context context, CardHolder cardHolder, Object obj) {
        String str;
        byte kind = this.kind;
        Image image = null;
        switch (kind) {
            case 0:
                FeedItem item = (FeedItem) obj;
                ImageRequestBuilder request = ImageLoader.with(context);
                request.placeholderResId = R.drawable.light_gray_box;
                request.setImage(item.getAvailableImage());
                request.into(cardHolder.mediaView);
                TextView titleView = cardHolder.titleView;
                // A null title falls back to the item's text, so the title line is filled whenever
                // either one exists.
                String title = item.getTitle();
                if (title == null) {
                    titleView.setText(item.getText());
                } else {
                    titleView.setText(title);
                }
                // dateCreated is treated as seconds. A value of 0 or less leaves the date blank.
                // Otherwise it is multiplied by 1000 into milliseconds and formatted with flags
                // 17, which is FORMAT_SHOW_DATE plus FORMAT_SHOW_TIME.
                long dateCreated = item.getDateCreated();
                Long created = dateCreated;
                if (dateCreated <= 0) {
                    created = null;
                }
                if (created != null) {
                    str = DateUtils.formatDateTime(context, created * ((long) 1000), 17);
                } else {
                    str = "";
                }
                // Subtitle arguments, in order: service, type, then the formatted date or an empty
                // string.
                cardHolder.subtitleView.setText(context.getString(R.string.json_explorer_item_subtitle, item.getService(), item.getType(), str));
                return;
            default:
                Section section = (Section) obj;
                FLMediaView mediaView = cardHolder.mediaView;
                TocSection toc = section.toc;
                FeedItem tocItem = section.tocItem;
                // The tocItem's image is used when present. Otherwise the TOC image URL is passed
                // only as fallbackUrl, with no primary image set.
                if (tocItem != null) {
                    image = tocItem.getAvailableImage();
                }
                if (image != null) {
                    ImageRequestBuilder imageRequest = ImageLoader.with(context);
                    imageRequest.placeholderResId = R.drawable.light_gray_box;
                    imageRequest.setImage(image);
                    imageRequest.into(mediaView);
                } else {
                    String imageUrl = toc.getImageUrl();

                    ImageRequestBuilder imageRequest = ImageLoader.with(context);
                    imageRequest.placeholderResId = R.drawable.light_gray_box;
                    imageRequest.fallbackUrl = imageUrl;
                    imageRequest.into(mediaView);
                }
                cardHolder.titleView.setText(section.getTitleForDisplay());
                // An empty section gets its own empty-subtitle text. Otherwise the subtitle shows
                // the TOC feed type and the item count, such as a feed type with 25.
                int size = section.getItems().size();
                TextView subtitleView = cardHolder.subtitleView;
                if (size == 0) {
                    subtitleView.setText(R.string.json_explorer_section_subtitle_empty);
                    return;
                } else {
                    subtitleView.setText(context.getString(R.string.json_explorer_section_subtitle, toc.getFeedType(), Integer.valueOf(size)));
                    return;
                }
        }
    }
}
