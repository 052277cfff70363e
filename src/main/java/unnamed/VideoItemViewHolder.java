/*
 * Binds one video entry of a player list to an inflated row. The constructor inflates the row
 * layout and looks up six child views, failing fast with NullPointerException if any is absent. It
 * also sends taps on the whole row to a ClickActionListener built with the binder. bind casts the
 * PlayerItem to VideoPlayerItem, stores its video in videoItem and fills the views from it: main
 * image, title, publisher name, duration, publisher avatar and timestamp. Optional values that are
 * missing are passed on as null or hide their view, rather than being shown as empty text.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;

public final class VideoItemViewHolder extends BaseViewHolder {
    /**
     * Set by bind before any view is filled. Every later read in bind goes through the
     * uninitialized check, so a null here raises an error naming "videoItem" instead of a bare
     * NullPointerException.
     */
    public VideoItem videoItem;

    public final FLMediaView mediaView;
    public final TextView titleView;
    public final TextView durationView;
    public final TextView publisherNameView;
    public final FLMediaView avatarView;
    public final TextView timestampView;

    public VideoItemViewHolder(ViewGroup parent, ItemBinder binder) {
        // Inflated against parent so its layout params apply, but not attached to it; the
        // resulting row is read back below as itemView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_player_item_video, parent, false));

        View view = this.itemView;

        View findViewById = view.findViewById(R.id.tv_player_item_video_media);

        // Each lookup is checked before its cast, so a layout lacking one of these ids fails at
        // construction rather than later inside bind.
        if (findViewById == null) {
            throw new NullPointerException();
        }

        this.mediaView = (FLMediaView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_player_item_video_title);

        if (findViewById2 == null) {
            throw new NullPointerException();
        }

        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_player_item_playback_duration);

        if (findViewById3 == null) {
            throw new NullPointerException();
        }

        this.durationView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_player_item_video_publisher_name);

        if (findViewById4 == null) {
            throw new NullPointerException();
        }

        this.publisherNameView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_player_item_video_publisher_avatar);

        if (findViewById5 == null) {
            throw new NullPointerException();
        }

        this.avatarView = (FLMediaView) findViewById5;
        View findViewById6 = view.findViewById(R.id.tv_player_item_video_timestamp);

        if (findViewById6 == null) {
            throw new NullPointerException();
        }

        this.timestampView = (TextView) findViewById6;

        // Set once per holder, not per bind, so the same listener stays on the row across every
        // later bind; it is given this holder and the binder, not an item.
        view.setOnClickListener(new ClickActionListener(binder, this, (byte) 0));
    }

    public final FlipboardActivity getActivity() {
        return ToastUtils.findActivity(itemView);
    }

    @Override
    public final void bind(PlayerItem item) {
        if (item == null) {
            throw new NullPointerException();
        }

        // Throws ClassCastException if another PlayerItem subtype reaches this holder; a second
        // bind simply overwrites the video stored by the first.
        this.videoItem = ((VideoPlayerItem) item).video;

        View view = this.itemView;

        Context context = view.getContext();

        if (context == null) {
            throw new NullPointerException();
        }

        ImageRequestBuilder into = ImageLoader.with(context);

        VideoItem videoItem = this.videoItem;

        if (videoItem == null) {
            GsonHelper.throwUninitialized("videoItem");

            throw null;
        }

        into.setValidImage(videoItem.image);
        into.into(this.mediaView);

        VideoItem videoItem1 = this.videoItem;

        if (videoItem1 == null) {
            GsonHelper.throwUninitialized("videoItem");

            throw null;
        }

        String title = videoItem1.title;

        this.titleView.setText(title);

        VideoItem videoItem2 = this.videoItem;

        if (videoItem2 == null) {
            GsonHelper.throwUninitialized("videoItem");

            throw null;
        }

        String publisherName = null;

        // publisher is dereferenced without a check, so it must be non-null; only a missing
        // sectionLink is tolerated, leaving the name text null.
        ValidSectionLink author = videoItem2.publisher.sectionLink;

        if (author != null) {
            publisherName = author.title;
        }

        this.publisherNameView.setText(publisherName);

        VideoItem videoItem3 = this.videoItem;

        if (videoItem3 == null) {
            GsonHelper.throwUninitialized("videoItem");

            throw null;
        }

        String durationString = null;

        Number duration = videoItem3.duration;

        if (duration != null) {
            // formatElapsedTime treats the value as seconds, so 125 becomes "02:05" and 3725
            // becomes "1:02:05"; longValue drops any fractional part.
            durationString = DateUtils.formatElapsedTime(duration.longValue());
        }

        ToastUtils.setData(this.durationView, durationString);

        VideoItem videoItem4 = this.videoItem;

        if (videoItem4 == null) {
            GsonHelper.throwUninitialized("videoItem");

            throw null;
        }

        ValidSectionLink author2 = videoItem4.publisher.sectionLink;

        ValidImage validImage = null;

        if (author2 != null) {
            validImage = author2.image;
        }

        FLMediaView FLMediaView = this.avatarView;

        // The avatar is made VISIBLE (0) only when the section link has an image; otherwise it is
        // set GONE (8) so it takes no layout space.
        if (validImage != null) {
            FLMediaView.setVisibility(View.VISIBLE);

            Context context2 = view.getContext();

            if (context2 == null) {
                throw new NullPointerException();
            }

            ImageRequestBuilder into2 = ImageLoader.with(context2);

            into2.setResize(0, -1);

            // The image is read again through videoItem rather than reusing validImage; it comes
            // from the same sectionLink, so it is the non-null image just checked.
            VideoItem videoItem5 = this.videoItem;

            if (videoItem5 == null) {
                GsonHelper.throwUninitialized("videoItem");

                throw null;
            }

            ValidSectionLink author3 = videoItem5.publisher.sectionLink;

            ValidImage avatarImage = null;

            if (author3 != null) {
                avatarImage = author3.image;
            }

            into2.setValidImage(avatarImage);
            into2.into(this.avatarView);
        } else {
            FLMediaView.setVisibility(View.GONE);
        }

        String timestamp = null;

        VideoItem source = this.videoItem;

        if (source == null) {
            GsonHelper.throwUninitialized("videoItem");

            throw null;
        }

        // info must be non-null. When timestamp is null, timestamp text stays null and is handed
        // on exactly as the missing duration is.
        Long timestampMs = source.info.dateCreated;

        if (timestampMs != null) {
            Context context3 = view.getContext();

            if (context3 == null) {
                throw new NullPointerException();
            }

            timestamp = DateFormatter.formatRelative(context3, timestampMs);
        }

        ToastUtils.setData(this.timestampView, timestamp);
    }
}
