/*
 * Carousel card that shows a feed item's cover: tile image, title, publisher with an optional
 * verified mark, a fixed type label, and click targets. The constructor inflates the layout and
 * resolves every child view once. bind then fills these views from the FeedItem and wires
 * listeners that carry the item's section link. getItem works only after a bind that received
 * non-null second and third arguments, because that is where feedItem is stored.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.FeedSectionLink;
import flipboard.model.FeedSectionLinksKt;
import flipboard.model.Image;

public final class StoryboardCoverItemView extends ConstraintLayout implements FeedItemView {
    public final View headerDetailContainer;
    public final TextView titleView;
    public final TextView publisherView;
    public final TextView typeLabel;
    public final TextView curatedByView;
    public final View overflowButton;
    public FeedItem feedItem;
    public final FLMediaView imageView;

    /**
     * Each getClass() call fails with a NullPointerException if the inflated layout lacks that id,
     * so a layout change shows up here at construction rather than later in bind.
     */
    public StoryboardCoverItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.storyboard_gateway_home_carousel_cover_item_view, this);
        View findViewById = findViewById(R.id.storyboard_gateway_home_cover_item_image);
        findViewById.getClass();
        this.imageView = (FLMediaView) findViewById;
        View findViewById2 = findViewById(R.id.storyboard_gateway_home_carousel_cover_item_title);
        findViewById2.getClass();
        this.titleView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.storyboard_gateway_home_carousel_cover_curated_by_text);
        findViewById3.getClass();
        this.curatedByView = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.storyboard_gateway_home_carousel_cover_publisher_name);
        findViewById4.getClass();
        this.publisherView = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.storyboard_gateway_home_carousel_cover_item_action_bar_overflow);
        findViewById5.getClass();
        this.overflowButton = findViewById5;
        View findViewById6 = findViewById(R.id.storyboard_gateway_home_carousel_cover_item_header_detail_container);
        findViewById6.getClass();
        View view = findViewById6;
        this.headerDetailContainer = view;
        // The type label is searched for only inside the header detail container, not across the
        // whole card.
        View findViewById7 = view.findViewById(R.id.package_franchise_carousel_item_type);
        findViewById7.getClass();
        this.typeLabel = (TextView) findViewById7;
    }

    @Override
    public final void bind(Section sectionState, Section pageItem, FeedItem sectionState2) {
        // With a null second or third argument, the view is left exactly as it was, including any
        // feedItem from an earlier bind.
        if (pageItem == null || sectionState2 == null) {
            return;
        }
        this.feedItem = sectionState2;
        FeedSection section = sectionState2.getSection();
        Image image = section != null ? section.tileImage : null;
        FLMediaView fLMediaView = this.imageView;
        // Without a tile image, the media view is set to GONE (8) instead of being cleared.
        if (image != null) {
            fLMediaView.setVisibility(View.VISIBLE);
            Context context = getContext();
            context.getClass();
            ImageRequestBuilder b = ImageLoader.from(context);
            b.setImage(image);
            b.into(fLMediaView);
        } else {
            fLMediaView.setVisibility(View.GONE);
        }
        this.titleView.setText(sectionState2.getTitle());
        FeedSectionLink authorLink = sectionState2.getAuthorSectionLink();
        ValidSectionLink sectionLink = authorLink != null ? FeedSectionLinksKt.toValidSectionLink(authorLink) : null;
        // The checkmark goes in the end slot of the publisher text. A value of 0 removes any
        // drawable left by an earlier bind.
        int i = sectionState2.getVerifiedType() != null ? R.drawable.ic_verified_checkmark : 0;
        TextView textView = this.publisherView;
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, i, 0);
        ToastUtils.setTextOrHide(textView, sectionState2.getAuthorDisplayName());
        CharSequence text = getContext().getText(R.string.profile_metric_packages_singular);
        ToastUtils.setTextOrHide(this.typeLabel, text);
        // The publisher text and the curated-by text get the same section link and are told apart
        // by the byte tag 0 or 1. The overflow button gets a different listener type with tag 15
        // and the second and third bind arguments.
        textView.setOnClickListener(new CoverLinkClickListener(sectionLink, this, (byte) 0));
        this.curatedByView.setOnClickListener(new CoverLinkClickListener(sectionLink, this, (byte) 1));
        this.overflowButton.setOnClickListener(new ItemClickAction(this, pageItem, sectionState2, (byte) 15));
    }

    /**
     * This card neither dismisses nor handles any action code.
     */
    @Override
    public final boolean canDismiss() {
        return false;
    }

    @Override
    public final boolean canHandleAction(int i) {
        return false;
    }

    /**
     * Throws through throwUninitialized until bind has stored an item.
     */
    @Override
    public FeedItem getItem() {
        FeedItem feedItem = this.feedItem;
        if (feedItem != null) {
            return feedItem;
        }
        GsonHelper.throwUninitialized("feedItem");
        throw null;
    }

    @Override
    public StoryboardCoverItemView getView() {
        return this;
    }
}
