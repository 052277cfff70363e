/*
 * Displays one feed item as a card (title, excerpt, tags, image or inline video, attribution and
 * action bar) in one of four ItemLayout arrangements chosen from the space the card gets. bindItem
 * copies the item's data into the child views and sets their visibility. The first onMeasure then
 * asks BaseEncoder.chooseLayout for a layout, and setLayout recolors the children for it. Every
 * measure pass then sizes the children for that layout, hiding those that don't fit, and onLayout
 * places them in the same order. bindItem must run before measuring or attaching, because feedItem
 * and section are read there and an unset value goes to GsonHelper.throwUninitialized.
 */
package unnamed;

import android.view.Gravity;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.ui.core.tag.PinnedItemTag;

import flipboard.app.R;
import flipboard.gui.FLFlippableVideoView;
import flipboard.gui.FLMediaViewGroup;
import flipboard.gui.FLStaticTextView;
import flipboard.gui.TopicTagView;
import flipboard.gui.component.PaywallIndicatorView;
import flipboard.gui.section.AttributionPublisher;
import flipboard.gui.section.AttributionSmall;
import flipboard.gui.section.ItemActionBar;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.model.ItemFromServer;

import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Besides drawing the card, answers the carousel callbacks: setPageIndex stores a top offset,
 * onVisibilityChanged handles the paywall hint and ad impressions, and setCarouselPageActive
 * drives video playback and image corner rounding.
 */
public final class ItemPostView extends ActionBarBase implements FeedItemView, TextAlignable, CarouselPageActivatable {

    /**
     * Each getter below reads a fixed index here: 0 pinned tag, 1 topic tag, 2 paywall, 3
     * promoted, 4 duration, 5 title, 6 excerpt, 7 publisher, 8 image, 9 image attribution, 10
     * video, 11 video icon, 12 action bar, 13 small attribution. Reordering entries without
     * changing the getters makes each getter resolve the wrong property.
     */
    public static final KProperty[] delegates = {new PropertyReference1Impl(ItemPostView.class, "pinnedTagView",
            "getPinnedTagView()Lcom/flipboard/ui/core/tag/PinnedItemTag;", 0),
            new PropertyReference1Impl(ItemPostView.class, "topicTagView", "getTopicTagView()Lflipboard/gui/TopicTagView;", 0),
            new PropertyReference1Impl(ItemPostView.class, "paywallIndicatorView",
            "getPaywallIndicatorView()Lflipboard/gui/component/PaywallIndicatorView;", 0),
            new PropertyReference1Impl(ItemPostView.class, "promotedTextView", "getPromotedTextView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ItemPostView.class, "playbackDurationTextView", "getPlaybackDurationTextView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ItemPostView.class, "titleView", "getTitleView()Lflipboard/gui/FLStaticTextView;", 0),
            new PropertyReference1Impl(ItemPostView.class, "excerptView", "getExcerptView()Lflipboard/gui/FLStaticTextView;", 0),
            new PropertyReference1Impl(ItemPostView.class, "publisherAttributionView",
            "getPublisherAttributionView()Lflipboard/gui/section/AttributionPublisher;", 0),
            new PropertyReference1Impl(ItemPostView.class, "imageView", "getImageView()Lflipboard/gui/FLMediaViewGroup;", 0),
            new PropertyReference1Impl(ItemPostView.class, "imageAttributionView", "getImageAttributionView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ItemPostView.class, "videoView", "getVideoView()Lflipboard/gui/FLFlippableVideoView;", 0),
            new PropertyReference1Impl(ItemPostView.class, "videoIconView", "getVideoIconView()Landroid/widget/ImageView;", 0),
            new PropertyReference1Impl(ItemPostView.class, "itemActionBar", "getItemActionBar()Lflipboard/gui/section/ItemActionBar;", 0),
            new PropertyReference1Impl(ItemPostView.class, "smallAttributionView",
            "getSmallAttributionView()Lflipboard/gui/section/AttributionSmall;", 0)};
    public static final BaseEncoder layoutHelper = new BaseEncoder((byte) 28);
    /**
     * Raw flag only; getAllowAutoPlay also requires FeatureFlags.isFeatureEnabled, and every read
     * in this class goes through that getter.
     */
    public boolean allowAutoPlay;
    public Section section;
    public FeedItem feedItem;
    /**
     * setLayout sets this to true, and while it is true onMeasure keeps the current layout instead
     * of choosing again. bindItem does not reset it, so a rebound view keeps its old layout.
     */
    public boolean layoutApplied;
    /**
     * Written by setPageIndex and reset to 0 by bindItem. onMeasure and onLayout both use it as a
     * pixel offset from the top of the card for the content stack.
     */
    public int currentPageIndex;
    /**
     * mustFullBleed, canFullBleed and isGalleryPost are passed to chooseLayout. onMeasure may
     * clear isGalleryPost when there is no room for a gallery.
     */
    public boolean mustFullBleed;
    public boolean canFullBleed;
    public boolean isGalleryPost;
    /**
     * Set from the item's language in bindItem. The value 1 (View.LAYOUT_DIRECTION_RTL) moves the
     * media to the left side in IMAGE_RIGHT.
     */
    public int layoutDirection;
    /**
     * Zero means unset. In IMAGE_RIGHT a nonzero value replaces the computed image width, and each
     * measure writes the measured media width back here.
     */
    public int commonImageWidth;
    /**
     * Holders for the child views. Each is read through its getter, which passes the matching
     * delegates entry to resolveValue.
     */
    public final ReadOnlyProperty pinnedTagView;
    public final ReadOnlyProperty topicTagView;
    public final ReadOnlyProperty paywallIndicatorView;
    public final ReadOnlyProperty promotedTextView;
    public final ReadOnlyProperty playbackDurationTextView;
    public final ReadOnlyProperty titleView;
    public final ReadOnlyProperty excerptView;
    public final ReadOnlyProperty publisherAttributionView;
    public final ReadOnlyProperty imageView;
    public final ReadOnlyProperty imageAttributionView;
    public final ReadOnlyProperty videoView;
    public final ReadOnlyProperty videoIconView;
    public final ReadOnlyProperty itemActionBar;
    public final ReadOnlyProperty smallAttributionView;
    /**
     * Item spacing dimension, used as the margin for most children and read as an int through
     * getItemSpace.
     */
    public final LazyValue itemSpace;
    public boolean canShowTopicTag;
    /**
     * Starts as NO_IMAGE until onMeasure or a caller runs setLayout. isFullBleed, onMeasure and
     * onLayout all switch on it.
     */
    public ItemLayout layout;

    /**
     * The holders are created before the inflate call at the end, and the child views only exist
     * once that inflate has run. The topic tag starts allowed and the layout starts as NO_IMAGE.
     */
    public ItemPostView(Context context) {
        super(context);
        this.pinnedTagView = ViewBindings.bindView(this, R.id.item_post_pinned_tag);
        this.topicTagView = ViewBindings.bindView(this, R.id.item_post_topic_tag);
        this.paywallIndicatorView = ViewBindings.bindView(this, R.id.item_post_paywall_indicator);
        this.promotedTextView = ViewBindings.bindView(this, R.id.item_post_promoted);
        this.playbackDurationTextView = ViewBindings.bindView(this, R.id.item_post_playback_duration);
        this.titleView = ViewBindings.bindView(this, R.id.item_post_title);
        this.excerptView = ViewBindings.bindView(this, R.id.item_post_excerpt);
        this.publisherAttributionView = ViewBindings.bindView(this, R.id.item_post_publisher);
        this.imageView = ViewBindings.bindView(this, R.id.item_post_image);
        this.imageAttributionView = ViewBindings.bindView(this, R.id.item_post_image_attribution);
        this.videoView = ViewBindings.bindView(this, R.id.item_post_video);
        this.videoIconView = ViewBindings.bindView(this, R.id.item_post_video_indicator);
        this.itemActionBar = ViewBindings.bindView(this, R.id.item_post_item_action_bar);
        this.smallAttributionView = ViewBindings.bindView(this, R.id.item_post_attribution_small);
        this.canShowTopicTag = true;
        this.itemSpace = new LazyValue(new ViewResourceProvider(this, R.dimen.item_space, (byte) 2));
        this.layout = ItemLayout.NO_IMAGE;
        // Inflates item_post_phone with this view as its parent, so the inflated children become
        // this card's children.
        View.inflate(this.getContext(), R.layout.item_post_phone, this);
    }

    /**
     * Fails through GsonHelper.throwUninitialized when called before bindItem has stored an item.
     * Execution never returns past that point.
     */
    @Override
    public FeedItem getItem() {
        FeedItem item = this.feedItem;
        if (item == null) {
            GsonHelper.throwUninitialized("feedItem");
            throw null;
        }
        return item;
    }

    public final void setCanShowTopicTag(boolean canShow) {
        this.canShowTopicTag = canShow;
    }

    public final boolean getCanShowTopicTag() {
        return this.canShowTopicTag;
    }

    public final void setCommonImageWidth(int width) {
        this.commonImageWidth = width;
    }

    public final int getCommonImageWidth() {
        return this.commonImageWidth;
    }

    public final void setMustFullBleed(boolean mustFull) {
        this.mustFullBleed = mustFull;
    }

    public final void setIsGalleryPost(boolean galleryPost) {
        this.isGalleryPost = galleryPost;
    }

    /**
     * Both this instance's flag and the global feature flag must be on. bindItem,
     * setCarouselPageActive and the video setup all read this, never the bare field.
     */
    public final boolean getAllowAutoPlay() {
        return this.allowAutoPlay && AutoplayPolicy.isAutoplayAllowed();
    }

    public final void setAllowAutoPlay(boolean allow) {
        this.allowAutoPlay = allow;
    }

    public final ItemLayout getLayout() {
        return this.layout;
    }

    /**
     * The lazy dimension is stored boxed, so it is read as a Number and truncated to an int pixel
     * margin.
     */
    private final int getItemSpace() {
        return ((Number) this.itemSpace.getValue()).intValue();
    }

    /**
     * This and the getters below return the bound child, cast to its concrete widget type, via the
     * delegates entry with the same index.
     */
    private final PinnedItemTag getPinnedTagView() {
        KProperty property = delegates[0];
        return (PinnedItemTag) this.pinnedTagView.getValue(this, property);
    }

    private final TopicTagView getTopicTagView() {
        KProperty property = delegates[1];
        return (TopicTagView) this.topicTagView.getValue(this, property);
    }

    private final PaywallIndicatorView getPaywallIndicatorView() {
        KProperty property = delegates[2];
        return (PaywallIndicatorView) this.paywallIndicatorView.getValue(this, property);
    }

    private final TextView getPromotedTextView() {
        KProperty property = delegates[3];
        return (TextView) this.promotedTextView.getValue(this, property);
    }

    private final TextView getPlaybackDurationTextView() {
        KProperty property = delegates[4];
        return (TextView) this.playbackDurationTextView.getValue(this, property);
    }

    private final FLStaticTextView getTitleView() {
        KProperty property = delegates[5];
        return (FLStaticTextView) this.titleView.getValue(this, property);
    }

    private final FLStaticTextView getExcerptView() {
        KProperty property = delegates[6];
        return (FLStaticTextView) this.excerptView.getValue(this, property);
    }

    private final AttributionPublisher getPublisherAttributionView() {
        KProperty property = delegates[7];
        return (AttributionPublisher) this.publisherAttributionView.getValue(this, property);
    }

    private final FLMediaViewGroup getImageView() {
        KProperty property = delegates[8];
        return (FLMediaViewGroup) this.imageView.getValue(this, property);
    }

    private final TextView getImageAttributionView() {
        KProperty property = delegates[9];
        return (TextView) this.imageAttributionView.getValue(this, property);
    }

    private final FLFlippableVideoView getVideoView() {
        KProperty property = delegates[10];
        return (FLFlippableVideoView) this.videoView.getValue(this, property);
    }

    private final ImageView getVideoIconView() {
        KProperty property = delegates[11];
        return (ImageView) this.videoIconView.getValue(this, property);
    }

    private final ItemActionBar getItemActionBar() {
        KProperty property = delegates[12];
        return (ItemActionBar) this.itemActionBar.getValue(this, property);
    }

    private final AttributionSmall getSmallAttributionView() {
        KProperty property = delegates[13];
        return (AttributionSmall) this.smallAttributionView.getValue(this, property);
    }

    /**
     * Returns the video view when it is VISIBLE (0), otherwise the image view even if that is
     * hidden. bindItem makes at most one of the two visible, so the media slot in measure and
     * layout follows whichever is shown.
     */
    private final View getImageOrVideoView() {
        if (getVideoView().getVisibility() == View.VISIBLE) {
            return getVideoView();
        }
        return getImageView();
    }

    /**
     * Static access to the private pinned tag getter for callers outside this class.
     */
    public static final PinnedItemTag pinnedTagViewOf(ItemPostView view) {
        return view.getPinnedTagView();
    }

    public final void setCanFullBleed(boolean canFull) {
        this.canFullBleed = canFull;
    }

    /**
     * Only the FULL_BLEED layout counts; IMAGE_TOP, IMAGE_RIGHT and NO_IMAGE all return false.
     */
    @Override
    public final boolean isFullBleed() {
        return this.layout == ItemLayout.FULL_BLEED;
    }

    /**
     * Records the layout and marks it applied, then restyles the children. FULL_BLEED draws light
     * text over darkened media and hides the excerpt. The other layouts use theme colors. It ends
     * with requestLayout because the new visibility and colors change what onMeasure will compute.
     */
    public final void setLayout(ItemLayout newLayout) {
        this.layout = newLayout;
        this.layoutApplied = true;
        boolean inverted = newLayout == ItemLayout.FULL_BLEED;
        if (inverted) {
            // Both media views get the darkening foreground, since either may be the one shown
            // under the white title.
            this.getImageView().setMediaViewGroupForeground(this.getResources().getDrawable(R.color.image_foreground_darkening, null));
            this.getVideoView().setForeground(this.getResources().getDrawable(R.color.image_foreground_darkening, null));
        }
        // The excerpt is only shown outside FULL_BLEED, but
        // onMeasure may still hide it later when it doesn't fit.
        this.getExcerptView().setVisibility(inverted ? View.GONE : View.VISIBLE);
        // Inverted styling is passed only to attribution and action bar views that are not GONE.
        if (this.getSmallAttributionView().getVisibility() != View.GONE) {
            this.getSmallAttributionView().setInverted(inverted);
        }
        if (this.getItemActionBar().getVisibility() != View.GONE) {
            this.getItemActionBar().setInverted(inverted);
        }
        if (this.getPublisherAttributionView().getVisibility() != View.GONE) {
            this.getPublisherAttributionView().setInverted(inverted);
        }
        this.getTitleView().setTextColor(inverted ? this.getContext().getColor(R.color.white) : ThemeColors.resolveColorAttr(R.attr.textPrimary, this.getContext()));
        // Only IMAGE_RIGHT keeps an excerpt exclusion, which onMeasure sets there. Every other
        // layout clears it so the text uses the full width.
        if (newLayout != ItemLayout.IMAGE_RIGHT) {
            this.getExcerptView().setExclusion(null, 0, 0);
        }
        // Overrides the media visibility chosen in bindItem: NO_IMAGE hides the media view and
        // every other layout shows it.
        this.getImageOrVideoView().setVisibility(newLayout != ItemLayout.NO_IMAGE ? View.VISIBLE : View.GONE);
        this.getPaywallIndicatorView().setOverlay(inverted);
        // The promoted label sits over the media in FULL_BLEED and IMAGE_TOP, so there it is white
        // text on medium gray. Otherwise it uses the theme's primary text on the tertiary surface
        // color.
        boolean promotedTextOnLight = newLayout == ItemLayout.FULL_BLEED || newLayout == ItemLayout.IMAGE_TOP;
        this.getPromotedTextView().setTextColor(promotedTextOnLight ? this.getContext().getColor(R.color.white) : ThemeColors.resolveColorAttr(R.attr.textPrimary, this.getContext()));
        int promotedBackgroundColor = promotedTextOnLight ? this.getContext().getColor(R.color.gray_medium) : ThemeColors.resolveColorAttr(R.attr.surfaceTertiary, this.getContext());
        ColorStateList promotedBackgroundTint = ColorStateList.valueOf(promotedBackgroundColor);
        this.getPromotedTextView().setBackgroundTintList(promotedBackgroundTint);
        this.requestLayout();
    }

    /**
     * A null section or item returns at once and leaves the previous binding in place. Otherwise
     * this stores both, resets the page offset to 0 and fills every child. Visibility set here can
     * still be changed by setLayout and onMeasure.
     */
    @Override
    public final void bind(Section previousSection, Section section, FeedItem item) {
        if (section == null || item == null) {
            return;
        }
        this.section = section;
        this.feedItem = item;
        // The section's click handler reads the item from the tag, as for the other item views.
        setTag(item);
        this.currentPageIndex = 0;
        this.getSmallAttributionView().bind(section, item);
        // The small attribution row gets its own click listener for this section and item.
        this.getSmallAttributionView().setOnClickListener(new ItemClickListener2(this, section, item, (byte) 12));
        this.getItemActionBar().bind(section, item, this);
        this.getPublisherAttributionView().bind(section, item);
        // The text direction comes from the item's language and is applied to each text child, so
        // right-to-left content aligns from the right.
        this.layoutDirection = TextUtils.getLayoutDirectionFromLocale(item.getLanguage() != null ? new java.util.Locale(item.getLanguage()) : java.util.Locale.getDefault());
        this.getImageAttributionView().setLayoutDirection(this.layoutDirection);
        this.getPinnedTagView().setLayoutDirection(this.layoutDirection);
        this.getTopicTagView().setLayoutDirection(this.layoutDirection);
        this.getTitleView().setLayoutDirection(this.layoutDirection);
        this.getPublisherAttributionView().setLayoutDirection(this.layoutDirection);
        this.getExcerptView().setLayoutDirection(this.layoutDirection);

        FLStaticTextView title = this.getTitleView();
        String titleText = item.getStrippedTitle();
        int titleVisibility;
        // The title shows only when the stripped title is non-null and not blank; otherwise it is
        // GONE and takes no height.
        if (titleText != null && !kotlin.text.StringsKt.isBlank(titleText)) {
            title.setTextInternal(titleText, item.getLanguage());
            titleVisibility = 0;
        } else {
            titleVisibility = 8;
        }
        title.setVisibility(titleVisibility);

        FLStaticTextView excerpt = this.getExcerptView();
        // Sections and videos show their description; all other items show the stripped excerpt. A
        // null or blank result hides the excerpt.
        String excerptText = (!item.isSection() && !item.isVideo()) ? item.getStrippedExcerptText() : item.getDescription();
        int excerptTextVisibility;
        if (excerptText != null && !kotlin.text.StringsKt.isBlank(excerptText)) {
            excerpt.setTextInternal(excerptText, item.getLanguage());
            excerptTextVisibility = 0;
        } else {
            excerptTextVisibility = 8;
        }
        excerpt.setVisibility(excerptTextVisibility);

        boolean currentCanShowTopicTag = this.canShowTopicTag;
        // Promoted items never show the topic tag, and setCanShowTopicTag(false) hides it for all
        // items. Otherwise it shows only when the topic link has a non-blank title.
        if (currentCanShowTopicTag && !item.isPromoted()) {
            FeedSectionLink topic = item.getTopicSectionLink();
            TopicTagView topicTagView = this.getTopicTagView();
            String topicTitle = topic != null ? topic.title : null;
            int topicTagVisibility;
            if (topicTitle != null && !kotlin.text.StringsKt.isBlank(topicTitle)) {
                if (topic != null) {
                    topicTagView.bindTopic(section, item, topic);
                }
                topicTagVisibility = 0;
            } else {
                topicTagVisibility = 8;
            }
            topicTagView.setVisibility(topicTagVisibility);
            this.getTopicTagView().setSelected(true);
        } else {
            this.getTopicTagView().setVisibility(View.GONE);
        }
        this.getPinnedTagView().setVisibility(item.getPinned() ? View.VISIBLE : View.GONE);
        // An item counts as an ad when it or its parent group carries a flint ad. The paywall
        // indicator shows only for paywalled items that are not ads; for example, a paywalled item
        // whose parent has an ad keeps it hidden.
        boolean isAd = item.getFlintAd() != null;
        if (!isAd) {
            FeedItem parent = item.getParentGroup();
            isAd = parent != null && parent.getFlintAd() != null;
        }
        this.getPaywallIndicatorView().setVisibility(isAd || !item.getPaywall() ? View.GONE : View.VISIBLE);
        TextView promotedTextView = this.getPromotedTextView();
        promotedTextView.setVisibility(item.isPromoted() ? View.VISIBLE : View.GONE);
        // The inline H264 video is used only when auto play is allowed. Otherwise the card falls
        // back to the still image, or hides both media views when there is no image.
        ItemFromServer imageItem = item.getInlineH264VideoItem();
        if (imageItem == null || !this.getAllowAutoPlay()) {
            this.getVideoView().setVisibility(View.GONE);
            if (item.getAvailableImage() == null) {
                this.getImageView().setVisibility(View.GONE);
                this.getImageAttributionView().setVisibility(View.GONE);
            } else {
                this.getImageView().setVisibility(View.VISIBLE);
                TextView imageAttributionView = this.getImageAttributionView();
                String imageAttribution = item.getImageAttribution();
                // Image attribution is upper-cased in the default locale, and null is passed when
                // the item has none.
                String uppercaseAttribution = imageAttribution != null ? imageAttribution.toUpperCase(Locale.getDefault()) : null;
                ToastUtils.setData(imageAttributionView, uppercaseAttribution);
                this.bindImages();
            }
        } else {
            this.getImageView().setVisibility(View.GONE);
            this.getVideoView().setVisibility(View.VISIBLE);
            FLFlippableVideoView flippableVideoView = this.getVideoView();
            // A clip URL is preferred, with the full H264 URL as the fallback.
            String videoUrl = imageItem.getVideoClipURL();
            if (videoUrl == null) {
                videoUrl = imageItem.getH264URL();
            }
            flippableVideoView.setVideoUrl(videoUrl);
            // The video's own size is used only when both dimensions are nonzero. Otherwise the
            // available image's original size is used, and if there is no image the size is left
            // unset.
            if (imageItem.getWidth() != 0 && imageItem.getHeight() != 0) {
                this.getVideoView().setVideoSize(imageItem.getWidth(), imageItem.getHeight());
            } else {
                Image image = item.getAvailableImage();
                if (image != null) {
                    this.getVideoView().setVideoSize(image.getOriginal_width(), image.getOriginal_height());
                }
            }
            this.getVideoView().setAutoPlay(this.getAllowAutoPlay());
        }

        // The play icon and duration follow the inline H264 or YouTube video item, or the item
        // itself when it is a video. This is independent of which media view is shown.
        FeedItem playableVideoItem = item.getInlineH264OrYoutubeVideoItem();
        if (playableVideoItem == null && item.isVideo()) {
            playableVideoItem = item;
        }
        if (playableVideoItem != null) {
            this.getVideoIconView().setVisibility(View.VISIBLE);
            long duration = playableVideoItem.getDuration();
            // Durations of zero or less give null. Positive values go through
            // DateUtils.formatElapsedTime, which takes seconds, so 125 becomes 02:05.
            String durationText = duration > 0L ? DateUtils.formatElapsedTime(duration) : null;
            ToastUtils.setData(this.getPlaybackDurationTextView(), durationText);
        } else {
            this.getVideoIconView().setVisibility(View.GONE);
            this.getPlaybackDurationTextView().setVisibility(View.GONE);
        }
    }

    /**
     * Always reports success. The index is reused as the top pixel offset in the next measure and
     * layout.
     */
    @Override
    public final boolean setPageIndex(int index) {
        this.currentPageIndex = index;
        return true;
    }

    /**
     * Acts only when the card becomes current. It shows the paywall hint when the indicator is
     * visible and the preference is on (true when unset), then logs an impression if the item has
     * an ad. The argument is returned unchanged on every path.
     */
    @Override
    public final boolean setActive(boolean isCurrent) {
        if (isCurrent) {
            PaywallIndicatorView paywallView = getPaywallIndicatorView();
            if (paywallView.getVisibility() == View.VISIBLE
                    && AppPreferences.get().getBoolean("pref_key_auto_show_paywall_indicator_hint", true)) {
                paywallView.showPaywallHint(true);
            }
            FeedItem item = this.feedItem;
            if (item == null) {
                GsonHelper.throwUninitialized("feedItem");
                throw null;
            }
            AdHolder adHolder = item.getAdHolder();
            if (adHolder != null) {
                Ad ad = adHolder.ad;
                if (ad != null) {
                    AdController.logImpression(ad.getImpressionValue(), ImpressionType.IMPRESSION, ad.impression_tracking_urls, ad, this);
                    return isCurrent;
                }
            }
        }
        return isCurrent;
    }

    /**
     * Video is driven only when the video view is visible and auto play is allowed, so it plays
     * only while its page is active and pauses otherwise. A visible image has rounded corners only
     * while active.
     */
    @Override
    public void setCarouselPageActive(boolean active) {
        if (getVideoView().getVisibility() == View.VISIBLE && this.getAllowAutoPlay()) {
            getVideoView().setPageActive(active);
            getVideoView().setAutoPlay(active);
            if (active) {
                getVideoView().startPlayback();
            } else {
                getVideoView().pause();
            }
        }

        if (getImageView().getVisibility() == View.VISIBLE) {
            getImageView().setActive(active);
        }
    }

    /**
     * Needs section and feedItem from bindItem, or it fails through throwUninitialized. It
     * subscribes to the section's updates for this item's id, and the action runs on the main
     * scheduler.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        Section section = this.section;
        if (section == null) {
            GsonHelper.throwUninitialized("section");
            throw null;
        }

        ItemFromServer feedItem = this.feedItem;
        if (feedItem == null) {
            GsonHelper.throwUninitialized("feedItem");
            throw null;
        }

        section.observeView(this, feedItem.getId())
                .subscribe(new Subscription(pinned -> getPinnedTagView().setVisibility(Boolean.TRUE.equals(pinned) ? View.VISIBLE : View.GONE), RxActions.ON_ERROR));
    }

    /**
     * Gallery posts ask getCroppableImages with 4; other posts use a one-element list of the
     * available image. An empty list leaves the image view's current images untouched. Runs from
     * bindItem and again from onMeasure when the gallery is dropped.
     */
    public final void bindImages() {
        List images;
        if (this.isGalleryPost) {
            FeedItem item = this.feedItem;
            if (item == null) {
                GsonHelper.throwUninitialized("feedItem");
                throw null;
            }
            images = item.getCroppableImages(4);
        } else {
            FeedItem item = this.feedItem;
            if (item == null) {
                GsonHelper.throwUninitialized("feedItem");
                throw null;
            }
            images = kotlin.collections.CollectionsKt.listOf(item.getAvailableImage());
        }

        if (!images.isEmpty()) {
            getImageView().setImages(images, null, null);
        }
    }

    /**
     * Uses the layout already chosen in onMeasure. placeInline puts a view's top at the given y
     * and returns its height, so adding the result walks down the card. placeOnLine puts a view's
     * bottom at y, so subtracting the result walks up.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int contentTop = currentPageIndex;
        int width = right - left;
        int height = bottom - top;
        // space left above the attribution row and the action bar, which sit at the bottom
        int contentBottom = height - LayoutUtils.placeOnLine(getSmallAttributionView(), height, 0, width, Gravity.CENTER) - LayoutUtils.placeOnLine(getItemActionBar(), height, 0, width, Gravity.CENTER);
        switch (layout) {
            // The media fills the whole card, and the paywall and promoted labels sit at its top
            // start. The text is stacked upward from contentBottom: the publisher and duration
            // row, then the title, topic tag and pinned tag. The image attribution sits at the
            // bottom end.
            case FULL_BLEED: {
                LayoutUtils.placeInline(getPaywallIndicatorView(), currentPageIndex, 0, width, Gravity.START);
                LayoutUtils.placeInline(getPromotedTextView(), currentPageIndex, 0, width, Gravity.START);
                LayoutUtils.placeFull(getImageOrVideoView(), 0, 0, width, height);
                LayoutUtils.placeFull(getVideoIconView(), getImageOrVideoView().getLeft(), getImageOrVideoView().getTop(), getImageOrVideoView().getRight(), getImageOrVideoView().getBottom());
                LayoutUtils.placeOnLine(getPublisherAttributionView(), contentBottom, 0, width, Gravity.START);
                LayoutUtils.placeOnLine(getPlaybackDurationTextView(), contentBottom, 0, width, Gravity.END);
                // The publisher and duration share one row, so the title sits above the taller of
                // the two.
                int titleBottom = contentBottom - Math.max(LayoutUtils.heightOf(getPublisherAttributionView()), LayoutUtils.heightOf(getPlaybackDurationTextView()));
                int topicBottom = titleBottom - LayoutUtils.placeOnLine(getTitleView(), titleBottom, 0, width, Gravity.START);
                int pinnedBottom = topicBottom - LayoutUtils.placeOnLine(getTopicTagView(), topicBottom, 0, width, Gravity.START);
                LayoutUtils.placeOnLine(getPinnedTagView(), pinnedBottom, 0, width, Gravity.START);
                LayoutUtils.placeOnLine(getImageAttributionView(), height, 0, width, Gravity.END);
                return;
            }
            // The media is centered at the top. The pinned and topic tags and the duration are
            // overlaid on its bottom edge. Below it come the image attribution, paywall, title,
            // publisher and excerpt, each starting where the previous one ended.
            case IMAGE_TOP: {
                LayoutUtils.placeInline(getPromotedTextView(), contentTop, 0, width, Gravity.START);
                int imageBottom = LayoutUtils.placeInline(getImageOrVideoView(), contentTop, 0, width, Gravity.CENTER) + contentTop;
                LayoutUtils.placeFull(getVideoIconView(), getImageOrVideoView().getLeft(), getImageOrVideoView().getTop(), getImageOrVideoView().getRight(), getImageOrVideoView().getBottom());
                int topicHeight = LayoutUtils.placeOnLine(getTopicTagView(), imageBottom, 0, width, Gravity.START);
                LayoutUtils.placeOnLine(getPinnedTagView(), imageBottom - topicHeight, 0, width, Gravity.START);
                LayoutUtils.placeOnLine(getPlaybackDurationTextView(), imageBottom, 0, width, Gravity.END);
                int attributionBottom = LayoutUtils.placeInline(getImageAttributionView(), imageBottom, 0, width, Gravity.END) + imageBottom;
                int paywallBottom = LayoutUtils.placeInline(getPaywallIndicatorView(), attributionBottom, 0, width, Gravity.START) + attributionBottom;
                int titleBottom = LayoutUtils.placeInline(getTitleView(), paywallBottom, 0, width, Gravity.START) + paywallBottom;
                int publisherBottom = LayoutUtils.placeInline(getPublisherAttributionView(), titleBottom, 0, width, Gravity.START) + titleBottom;
                LayoutUtils.placeInline(getExcerptView(), publisherBottom, 0, width, Gravity.START);
                return;
            }
            case IMAGE_RIGHT: {
                // The labels and title run down from the top offset at full width, and the media
                // starts below the title.
                int promotedBottom = LayoutUtils.placeInline(getPromotedTextView(), contentTop, 0, width, Gravity.START) + contentTop;
                int pinnedBottom = LayoutUtils.placeInline(getPinnedTagView(), promotedBottom, 0, width, Gravity.START) + promotedBottom;
                int topicBottom = LayoutUtils.placeInline(getTopicTagView(), pinnedBottom, 0, width, Gravity.START) + pinnedBottom;
                int paywallBottom = LayoutUtils.placeInline(getPaywallIndicatorView(), topicBottom, 0, width, Gravity.START) + topicBottom;
                int titleBottom = LayoutUtils.placeInline(getTitleView(), paywallBottom, 0, width, Gravity.START) + paywallBottom;
                // In right-to-left text the media goes to the left edge, otherwise to the right,
                // with its top at titleBottom and bounded by contentBottom.
                if (layoutDirection == 1) {
                    LayoutUtils.placeFromLeft(getImageOrVideoView(), 0, titleBottom, contentBottom, Gravity.TOP);
                } else {
                    LayoutUtils.placeFromRight(getImageOrVideoView(), width, titleBottom, contentBottom, Gravity.TOP);
                }
                // The duration sits at the bottom end inside the media's own bounds, and the play
                // icon is fitted to the same bounds.
                LayoutUtils.placeOnLine(getPlaybackDurationTextView(), getImageOrVideoView().getBottom(),
                        getImageOrVideoView().getLeft(), getImageOrVideoView().getRight(), Gravity.END);
                LayoutUtils.placeFull(getVideoIconView(), getImageOrVideoView().getLeft(), getImageOrVideoView().getTop(), getImageOrVideoView().getRight(), getImageOrVideoView().getBottom());
                // The attribution goes directly under the media, at titleBottom plus the media
                // height.
                LayoutUtils.placeInline(getImageAttributionView(), LayoutUtils.heightOf(getImageOrVideoView()) + titleBottom, 0, width, Gravity.END);
                // The publisher and excerpt start at titleBottom beside the media. The excerpt
                // exclusion set in onMeasure keeps its lines clear of the media.
                int publisherBottom = LayoutUtils.placeInline(getPublisherAttributionView(), titleBottom, 0, width, Gravity.START) + titleBottom;
                LayoutUtils.placeInline(getExcerptView(), publisherBottom, 0, width, Gravity.START);
                return;
            }
            case NO_IMAGE: {
                // A plain top-down stack from the top offset with no media.
                int promotedBottom = LayoutUtils.placeInline(getPromotedTextView(), contentTop, 0, width, Gravity.START) + contentTop;
                int pinnedBottom = LayoutUtils.placeInline(getPinnedTagView(), promotedBottom, 0, width, Gravity.START) + promotedBottom;
                int topicBottom = LayoutUtils.placeInline(getTopicTagView(), pinnedBottom, 0, width, Gravity.START) + pinnedBottom;
                int paywallBottom = LayoutUtils.placeInline(getPaywallIndicatorView(), topicBottom, 0, width, Gravity.START) + topicBottom;
                int titleBottom = LayoutUtils.placeInline(getTitleView(), paywallBottom, 0, width, Gravity.START) + paywallBottom;
                int publisherBottom = LayoutUtils.placeInline(getPublisherAttributionView(), titleBottom, 0, width, Gravity.START) + titleBottom;
                LayoutUtils.placeInline(getExcerptView(), publisherBottom, 0, width, Gravity.START);
                return;
            }
            // Reached only for an ItemLayout value not handled above.
            default:
                Errors.illegalState("unexpected layout");
                return;
        }
    }

    /**
     * Takes the full size from both specs. Thresholds are compared in dp (pixels divided by
     * density), while child sizes stay in pixels. Bottom rows are measured first, the layout is
     * chosen once, and then each layout sizes its children, hiding any that don't fit.
     */
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
        float density = getContext().getResources().getDisplayMetrics().density;
        float widthDp = width / density;
        float heightDp = height / density;
        int topOffset = currentPageIndex;
        // 100dp in pixels. It is kept free below gallery images and counted in the gallery
        // fallback test.
        int minHeightScrollRow = (int) (100.0F * density);
        // The title's character count drives the font size estimate in fitTitleText.
        int length = getTitleView().getText().length();
        FeedItem item = feedItem;
        if (item == null) {
            GsonHelper.throwUninitialized("feedItem");
            throw null;
        }
        Image availableImage = item.getAvailableImage();
        int originalWidth;
        // Without an available image both original sizes are 0.
        if (availableImage != null) {
            originalWidth = availableImage.getOriginal_width();
        } else {
            originalWidth = 0;
        }
        int originalHeight;
        if (availableImage != null) {
            originalHeight = availableImage.getOriginal_height();
        } else {
            originalHeight = 0;
        }
        ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) getImageOrVideoView().getLayoutParams();
        ViewGroup.MarginLayoutParams pinnedParams = (ViewGroup.MarginLayoutParams) getPinnedTagView().getLayoutParams();
        ViewGroup.MarginLayoutParams topicParams = (ViewGroup.MarginLayoutParams) getTopicTagView().getLayoutParams();
        ViewGroup.MarginLayoutParams paywallParams = (ViewGroup.MarginLayoutParams) getPaywallIndicatorView().getLayoutParams();
        ViewGroup.MarginLayoutParams promotedParams = (ViewGroup.MarginLayoutParams) getPromotedTextView().getLayoutParams();
        ViewGroup.MarginLayoutParams playbackParams = (ViewGroup.MarginLayoutParams) getPlaybackDurationTextView().getLayoutParams();
        // A card is compressed when at most 180dp tall or 220dp wide, or at most 200dp tall for
        // items with action bar attribution. For example, 300x190dp is compressed only when the
        // item has that attribution. Compressed cards swap the action bar and publisher for the
        // small attribution row.
        boolean isUnderCompressed = heightDp <= 180.0F || widthDp <= 220.0F
                || (getItem().hasItemActionBarAttribution() && heightDp <= 200.0F);
        getItemActionBar().setVisibility(isUnderCompressed ? View.GONE : View.VISIBLE);
        View smallAttributionView = getSmallAttributionView();
        int smallAttributionVisibility;
        if (isUnderCompressed) {
            AttributionSmall smallAttribution = getSmallAttributionView();
            // The small row shows only if one of its title, topic tag or overflow button is
            // visible; otherwise it would be an empty strip.
            if (smallAttribution.titleView.getVisibility() == View.VISIBLE || smallAttribution.topicTagView.getVisibility() == View.VISIBLE
                    || smallAttribution.overflowButton.getVisibility() == View.VISIBLE) {
                smallAttributionVisibility = 0;
            } else {
                smallAttributionVisibility = 8;
            }
        } else {
            smallAttributionVisibility = 8;
        }
        smallAttributionView.setVisibility(smallAttributionVisibility);
        View publisherAttributionView = getPublisherAttributionView();
        int publisherVisibility;
        // The publisher line needs an uncompressed card and non-empty text.
        if (!isUnderCompressed) {
            CharSequence publisherText = getPublisherAttributionView().getText();
            if (publisherText.length() > 0) {
                publisherVisibility = 0;
            } else {
                publisherVisibility = 8;
            }
        } else {
            publisherVisibility = 8;
        }
        publisherAttributionView.setVisibility(publisherVisibility);
        // The bottom rows are measured before anything else so their heights can be reserved.
        // usedHeight is the small attribution plus the action bar plus the top offset.
        measureChildView(getVideoIconView(), widthSpec, heightSpec);
        measureChildView(getSmallAttributionView(), widthSpec, heightSpec);
        measureChildView(getItemActionBar(), widthSpec, heightSpec);
        int actionBarHeight = LayoutUtils.heightOf(getItemActionBar());
        int usedHeight = LayoutUtils.heightOf(getSmallAttributionView()) + actionBarHeight + topOffset;
        // Runs only until a layout has been applied. If there isn't room, a gallery post falls
        // back to a single image: for example, at density 2 (minimum 200px) and usedHeight 200, a
        // height of 800 leaves 400 and keeps the gallery, while 790 leaves 390 and drops it.
        if (!layoutApplied) {
            if (isGalleryPost && height - usedHeight - minHeightScrollRow < (int) (density * 200.0F)) {
                setIsGalleryPost(false);
                bindImages();
            }
            int availableHeight = height - usedHeight;
            FeedItem layoutItem = feedItem;
            if (layoutItem == null) {
                GsonHelper.throwUninitialized("feedItem");
                throw null;
            }
            boolean mustFull = mustFullBleed;
            boolean canFull = canFullBleed;
            boolean galleryPost = isGalleryPost;
            // chooseLayout receives the width, the height left after the bottom rows, the full
            // height, the item and the three flags. setLayout then marks the layout applied, so
            // later passes skip this block.
            setLayout(BaseEncoder.chooseLayout(width, availableHeight, height, layoutItem, mustFull, canFull, galleryPost));
        }
        switch (layout) {
            // Overlay text stacks from usedHeight, and the topic tag's top margin is 0 under a
            // visible pinned tag so the two sit flush. The publisher is narrowed by the duration's
            // used width to share its row. The media is measured EXACTLY at the full
            // card size, and the title gets the height left below the attribution row.
            case FULL_BLEED: {
                int space = getItemSpace();
                paywallParams.setMargins(space, space, space, space);
                measureChildView(getPaywallIndicatorView(), widthSpec, heightSpec);
                int promotedSpace = getItemSpace();
                promotedParams.setMargins(promotedSpace, promotedSpace, promotedSpace, promotedSpace);
                measureChildView(getPromotedTextView(), widthSpec, heightSpec);
                pinnedParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(), 0);
                measureChildView(getPinnedTagView(), widthSpec, heightSpec);
                topicParams.setMargins(getItemSpace(), getPinnedTagView().getVisibility() == View.VISIBLE ? 0 : getItemSpace(),
                        getItemSpace(), 0);
                measureChildView(getTopicTagView(), widthSpec, heightSpec);
                int pinnedBottom = LayoutUtils.heightOf(getPinnedTagView()) + usedHeight;
                int topicBottom = LayoutUtils.heightOf(getTopicTagView()) + pinnedBottom;
                playbackParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(), 0);
                measureChildView(getPlaybackDurationTextView(), widthSpec, heightSpec);
                measureChildWithMargins(getPublisherAttributionView(), widthSpec, LayoutUtils.usedWidth(getPlaybackDurationTextView()), heightSpec,
                        topicBottom);
                int attributionBottom = Math.max(LayoutUtils.heightOf(getPublisherAttributionView()), LayoutUtils.heightOf(getPlaybackDurationTextView())) + topicBottom;
                imageParams.setMargins(0, 0, 0, 0);
                getImageOrVideoView()
                        .measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                hideVideoIconIfTooLarge();
                fitTitleText(widthDp, heightDp, width, length, height - attributionBottom);
                measureChildWithMargins(getTitleView(), widthSpec, 0, heightSpec, attributionBottom);
                measureChildView(getImageAttributionView(), widthSpec, heightSpec);
                return;
            }
            // Children are measured top to bottom from usedHeight. The media is measured with
            // AT_MOST for its height, and a gallery post keeps an extra 100dp
            // free below it. For example, height 1000, paywallBottom 300 and a 200px row give a
            // 500px image cap.
            case IMAGE_TOP: {
                int space = getItemSpace();
                promotedParams.setMargins(space, space, space, space);
                measureChildView(getPromotedTextView(), widthSpec, heightSpec);
                pinnedParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(),
                        getTopicTagView().getVisibility() == View.VISIBLE ? 0 : getItemSpace());
                measureChildView(getPinnedTagView(), widthSpec, heightSpec);
                topicParams.setMargins(getItemSpace(), getPinnedTagView().getVisibility() == View.VISIBLE ? 0 : getItemSpace(),
                        getItemSpace(), getItemSpace());
                measureChildView(getTopicTagView(), widthSpec, heightSpec);
                int playbackSpace = getItemSpace();
                playbackParams.setMargins(playbackSpace, playbackSpace, playbackSpace, playbackSpace);
                measureChildView(getPlaybackDurationTextView(), widthSpec, heightSpec);
                measureChildView(getImageAttributionView(), widthSpec, heightSpec);
                int attributionBottom = LayoutUtils.heightOf(getImageAttributionView()) + usedHeight;
                measureChildWithMargins(getPublisherAttributionView(), widthSpec, 0, heightSpec, attributionBottom);
                int publisherBottom = attributionBottom + LayoutUtils.heightOf(getPublisherAttributionView());
                paywallParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(), 0);
                measureChildWithMargins(getPaywallIndicatorView(), widthSpec, 0, heightSpec, publisherBottom);
                int paywallBottom = LayoutUtils.heightOf(getPaywallIndicatorView()) + publisherBottom;
                imageParams.setMargins(0, 0, 0, 0);
                int maxImageHeight = isGalleryPost ? height - paywallBottom - minHeightScrollRow : height - paywallBottom;
                getImageOrVideoView()
                        .measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(maxImageHeight, View.MeasureSpec.AT_MOST));
                hideVideoIconIfTooLarge();
                int imageBottom = LayoutUtils.heightOf(getImageOrVideoView()) + paywallBottom;
                fitTitleText(widthDp, heightDp, width, length, height - imageBottom);
                measureChildWithMargins(getTitleView(), widthSpec, 0, heightSpec, imageBottom);
                // drop the publisher line and then the paywall indicator until the title fits
                if (getTitleView().getMeasuredHeight() == 0) {
                    imageBottom -= LayoutUtils.heightOf(getPublisherAttributionView());
                    getPublisherAttributionView().setVisibility(View.GONE);
                    measureChildWithMargins(getTitleView(), widthSpec, 0, heightSpec, imageBottom);
                    if (getTitleView().getMeasuredHeight() == 0) {
                        imageBottom -= LayoutUtils.heightOf(getPaywallIndicatorView());
                        getPaywallIndicatorView().setVisibility(View.GONE);
                        measureChildWithMargins(getTitleView(), widthSpec, 0, heightSpec, imageBottom);
                    }
                }
                int titleBottom = LayoutUtils.heightOf(getTitleView()) + imageBottom;
                // The excerpt is kept only if more than its minimum lines fit. For example, a 40px
                // line height with 2 minimum lines needs over 80px below the title; otherwise it
                // is hidden.
                if (height - titleBottom > getExcerptView().getLineHeight() * getExcerptView().getMinLines()) {
                    getExcerptView().setExclusion(null, 0, 0);
                    measureChildWithMargins(getExcerptView(), widthSpec, 0, heightSpec, titleBottom);
                    return;
                }
                getExcerptView().setVisibility(View.GONE);
                return;
            }
            // The labels and title stack first, and the media then takes up to half the width
            // minus its margins, reduced to keep the image's aspect within the remaining height.
            // For example, with width 600 and one 16px margin the width is 292; a 1200x800 image
            // gives a height of 194, which fits a 300px cap, while a 150px cap cuts the width to
            // 1200*150/800=225.
            case IMAGE_RIGHT: {
                promotedParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(), 0);
                measureChildView(getPromotedTextView(), widthSpec, heightSpec);
                int promotedBottom = LayoutUtils.heightOf(getPromotedTextView()) + usedHeight;
                pinnedParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(), 0);
                measureChildView(getPinnedTagView(), widthSpec, heightSpec);
                int pinnedBottom = LayoutUtils.heightOf(getPinnedTagView()) + promotedBottom;
                topicParams.setMargins(getItemSpace(), getPinnedTagView().getVisibility() == View.VISIBLE ? 0 : getItemSpace(),
                        getItemSpace(), 0);
                measureChildView(getTopicTagView(), widthSpec, heightSpec);
                int topicBottom = pinnedBottom + LayoutUtils.heightOf(getTopicTagView());
                paywallParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(), 0);
                measureChildWithMargins(getPaywallIndicatorView(), widthSpec, 0, heightSpec, topicBottom);
                int paywallBottom = LayoutUtils.heightOf(getPaywallIndicatorView()) + topicBottom;
                fitTitleText(widthDp, heightDp, width, length, height - paywallBottom);
                measureChildWithMargins(getTitleView(), widthSpec, 0, heightSpec, paywallBottom);
                int titleBottom = paywallBottom + LayoutUtils.heightOf(getTitleView());
                // The 16px-style item space goes on the media's inner side and top only; the RTL
                // check picks which side is inner.
                if (layoutDirection == 1) {
                    imageParams.setMargins(getItemSpace(), getItemSpace(), 0, 0);
                } else {
                    imageParams.setMargins(0, getItemSpace(), getItemSpace(), 0);
                }
                int maxImageHeight = height - titleBottom - imageParams.topMargin - imageParams.bottomMargin;
                int imageWidth = (width - imageParams.leftMargin - imageParams.rightMargin) / 2;
                if (imageWidth * originalHeight / originalWidth > maxImageHeight) {
                    imageWidth = originalWidth * maxImageHeight / originalHeight;
                }
                // A nonzero commonImageWidth wins over the width just computed. Each measure then
                // stores the measured width back here.
                int targetImageWidth = commonImageWidth;
                if (targetImageWidth == 0) {
                    targetImageWidth = imageWidth;
                }
                int imageUsedWidth;
                // Media 100px wide or less is hidden along with its attribution, and uses no
                // width.
                if (targetImageWidth > 100) {
                    measureChildWithMargins(getImageAttributionView(),
                            View.MeasureSpec.makeMeasureSpec(targetImageWidth, View.MeasureSpec.AT_MOST), 0, heightSpec, titleBottom);
                    getImageOrVideoView()
                            .measure(View.MeasureSpec.makeMeasureSpec(targetImageWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(maxImageHeight - LayoutUtils.heightOf(getImageAttributionView()),
                            View.MeasureSpec.AT_MOST));
                    hideVideoIconIfTooLarge();
                    imageUsedWidth = LayoutUtils.usedWidth(getImageOrVideoView());
                    commonImageWidth = getImageOrVideoView().getMeasuredWidth();
                } else {
                    getImageOrVideoView().setVisibility(View.GONE);
                    getImageAttributionView().setVisibility(View.GONE);
                    imageUsedWidth = 0;
                }
                playbackParams.setMargins(getItemSpace(), 0, getItemSpace(), getItemSpace());
                measureChildView(getPlaybackDurationTextView(), widthSpec, heightSpec);
                // The publisher is narrowed by the media's used width, because it sits beside the
                // media.
                measureChildWithMargins(getPublisherAttributionView(), widthSpec, imageUsedWidth, heightSpec, titleBottom);
                int publisherBottom = titleBottom + LayoutUtils.heightOf(getPublisherAttributionView());
                if (height - publisherBottom > getExcerptView().getLineHeight() * getExcerptView().getMinLines()) {
                    int imageHeight = LayoutUtils.heightOf(getImageOrVideoView());
                    // The excerpt starts below the publisher, which already sits beside the media,
                    // so only the media and attribution height minus the publisher height still
                    // needs to be avoided.
                    int exclusionHeight = LayoutUtils.heightOf(getImageAttributionView()) + imageHeight - LayoutUtils.heightOf(getPublisherAttributionView());
                    ViewGroup.MarginLayoutParams excerptParams = (ViewGroup.MarginLayoutParams) getExcerptView().getLayoutParams();
                    // the excerpt flows around the image in the top right corner
                    getExcerptView().setExclusion(FloatSide.TOP_RIGHT, width - imageUsedWidth - excerptParams.leftMargin - excerptParams.rightMargin, exclusionHeight);
                    measureChildWithMargins(getExcerptView(), widthSpec, 0, heightSpec, publisherBottom);
                    return;
                }
                getExcerptView().setVisibility(View.GONE);
                return;
            }
            case NO_IMAGE: {
                // This layout has no media, so the play icon and duration are hidden. The
                // remaining children are measured in this order, each below the last, starting at
                // usedHeight.
                getVideoIconView().setVisibility(View.GONE);
                getPlaybackDurationTextView().setVisibility(View.GONE);
                measureChildWithMargins(getPublisherAttributionView(), widthSpec, 0, heightSpec, usedHeight);
                int publisherBottom = LayoutUtils.heightOf(getPublisherAttributionView()) + usedHeight;
                fitTitleText(widthDp, heightDp, width, length, height - publisherBottom);
                measureChildWithMargins(getTitleView(), widthSpec, 0, heightSpec, publisherBottom);
                int titleBottom = publisherBottom + LayoutUtils.heightOf(getTitleView());
                promotedParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(), 0);
                measureChildWithMargins(getPromotedTextView(), widthSpec, 0, heightSpec, titleBottom);
                int promotedBottom = titleBottom + LayoutUtils.heightOf(getPromotedTextView());
                paywallParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(), 0);
                measureChildWithMargins(getPaywallIndicatorView(), widthSpec, 0, heightSpec, promotedBottom);
                int paywallBottom = LayoutUtils.heightOf(getPaywallIndicatorView()) + promotedBottom;
                pinnedParams.setMargins(getItemSpace(), getItemSpace(), getItemSpace(), 0);
                measureChildView(getPinnedTagView(), widthSpec, heightSpec);
                topicParams.setMargins(getItemSpace(), getPinnedTagView().getVisibility() == View.VISIBLE ? 0 : getItemSpace(),
                        getItemSpace(), 0);
                measureChildView(getTopicTagView(), widthSpec, heightSpec);
                int topicHeight = LayoutUtils.heightOf(getTopicTagView());
                int topicBottom = paywallBottom + topicHeight;
                // A topic tag that would extend past the card is hidden, and its height no longer
                // counts.
                if (topicBottom > height) {
                    getTopicTagView().setVisibility(View.GONE);
                    topicBottom = paywallBottom;
                }
                int remainingHeight = height - topicBottom;
                if (remainingHeight > getExcerptView().getLineHeight() * getExcerptView().getMinLines()) {
                    getExcerptView().setExclusion(null, 0, 0);
                    measureChildWithMargins(getExcerptView(), widthSpec, 0, heightSpec, topicBottom);
                    return;
                }
                float minExcerptHeight = getExcerptView().getLineHeight() * getExcerptView().getMinLines();
                // hiding the topic tag may leave enough room for the excerpt
                if (getTopicTagView().getVisibility() == View.VISIBLE && remainingHeight + topicHeight > minExcerptHeight) {
                    getTopicTagView().setVisibility(View.GONE);
                    getExcerptView().setExclusion(null, 0, 0);
                    measureChildWithMargins(getExcerptView(), widthSpec, 0, heightSpec, topicBottom);
                    return;
                }
                getExcerptView().setVisibility(View.GONE);
                return;
            }
            default:
                Errors.illegalState("unexpected layout");
                return;
        }
    }

    /**
     * Needs both the icon and the media already measured. The icon is hidden when it is wider or
     * taller than 80% of the media; for example, a 90px icon on 100x100 media is hidden.
     */
    public final void hideVideoIconIfTooLarge() {
        if (getVideoIconView().getVisibility() == View.GONE) {
            return;
        }
        int imageWidth = getImageOrVideoView().getMeasuredWidth();
        int imageHeight = getImageOrVideoView().getMeasuredHeight();
        int iconWidth = getVideoIconView().getMeasuredWidth();
        int iconHeight = getVideoIconView().getMeasuredHeight();
        if (iconWidth > imageWidth * 0.8F || iconHeight > imageHeight * 0.8F) {
            getVideoIconView().setVisibility(View.GONE);
        }
    }

    /**
     * Picks a starting title size from the card's dp size: tiny below 230dp wide or 130dp tall,
     * small below 370dp tall, normal otherwise. It then steps normal to small to tiny until the
     * estimated lines fit both maxLines and maxHeight. Tiny is always accepted even if it doesn't
     * fit.
     */
    public final void fitTitleText(float width, float height, int spaceInPixels, int length, int maxHeight) {
        int titleSizeResId;
        if (width < 230.0F || height < 130.0F) {
            titleSizeResId = R.dimen.section_post_title_tiny;
        } else if (height < 370.0F) {
            titleSizeResId = R.dimen.section_post_title_small_phone;
        } else {
            titleSizeResId = R.dimen.section_post_title_normal_phone;
        }

        int titleSize = getContext().getResources().getDimensionPixelSize(titleSizeResId);
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) getTitleView().getLayoutParams();
        // The width available to text is the card width minus the title's horizontal margins.
        int widthAvailableForText = spaceInPixels - titleParams.leftMargin - titleParams.rightMargin;
        // step the title size down until the estimated lines fit
        while (titleSizeResId != R.dimen.section_post_title_tiny) {
            int maxLines = getTitleView().getMaxLines();
            float leading = getTitleView().leading;
            // Estimates about 1.8 characters per pixel of text size per line. For example, 600px
            // available at size 30 allows 36 characters per line, so 100 characters need 3 lines,
            // and with a leading of 6 they need (30+6)*3=108px.
            int estimatedLines = (int) Math.ceil((float) length / (int) (widthAvailableForText * 1.8 / titleSize));
            if (estimatedLines <= maxLines && (titleSize + leading) * estimatedLines <= maxHeight) {
                break;
            }

            if (titleSizeResId == R.dimen.section_post_title_normal_phone) {
                titleSizeResId = R.dimen.section_post_title_small_phone;
            } else if (titleSizeResId == R.dimen.section_post_title_small_phone) {
                titleSizeResId = R.dimen.section_post_title_tiny;
            }

            titleSize = getContext().getResources().getDimensionPixelSize(titleSizeResId);
        }

        // Applies the chosen dimension as the pixel value from getDimensionPixelSize, with unit
        // argument 0.
        getTitleView().setTextSizeDp(0, getContext().getResources().getDimensionPixelSize(titleSizeResId));
    }

    /**
     * The card is its own carousel view.
     */
    @Override
    public ItemPostView getView() {
        return this;
    }
}
