/*
 * Cover card for a feed item that shows a title, an excerpt, an image or inline video, a video
 * icon with duration, an attribution row and a paywall badge. bind fills the children from the
 * item. onMeasure then picks a style, FULL_BLEED when the given width exceeds half the screen
 * width and IMAGE_TOP otherwise. setLayout restyles the children for that style before they are
 * measured, and onLayout positions them using the stored style. Each child view is read through a
 * binding paired by index with an entry in viewDelegates, and getItem throws until bind has run.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLFlippableVideoView;
import flipboard.gui.FLMediaViewGroup;
import flipboard.gui.FLStaticTextView;
import flipboard.gui.component.PaywallIndicatorView;
import flipboard.gui.section.AttributionSmall;
import flipboard.model.FeedItem;
import flipboard.model.Image;
import flipboard.model.ItemFromServer;

import java.util.List;

public final class PostCoverView extends ActionBarBase implements FeedItemView {
    /**
     * The index order must match the getters below: 0 paywall, 1 title, 2 excerpt, 3 image, 4
     * video, 5 video icon, 6 duration, 7 attribution; reordering hands a getter the wrong
     * property.
     */
    public static final KProperty[] viewDelegates = {new PropertyGetterImpl(PostCoverView.class, "paywallIndicatorView", "getPaywallIndicatorView()Lflipboard/gui/component/PaywallIndicatorView;", 0),
            new PropertyGetterImpl(PostCoverView.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0),
            new PropertyGetterImpl(PostCoverView.class, "excerptView", "getExcerptView()Lflipboard/gui/FLStaticTextView;", 0),
            new PropertyGetterImpl(PostCoverView.class, "imageView", "getImageView()Lflipboard/gui/FLMediaViewGroup;", 0),
            new PropertyGetterImpl(PostCoverView.class, "videoView", "getVideoView()Lflipboard/gui/FLFlippableVideoView;", 0),
            new PropertyGetterImpl(PostCoverView.class, "videoIconView", "getVideoIconView()Landroid/widget/ImageView;", 0),
            new PropertyGetterImpl(PostCoverView.class, "playbackDurationTextView", "getPlaybackDurationTextView()Landroid/widget/TextView;", 0),
            new PropertyGetterImpl(PostCoverView.class, "smallAttributionView", "getSmallAttributionView()Lflipboard/gui/section/AttributionSmall;", 0)
    };
    /**
     * Accepts the flag and ignores it.
     */
    public final void setHomeCarouselCover(boolean homeCarouselCover) {
    }

    /**
     * Each binding names a child id, and each getter below reads it with the matching
     * viewDelegates entry.
     */
    public final ViewProperty paywallIndicatorView = ListFactory.bindView(this, R.id.item_post_cover_paywall_indicator);
    public final ViewProperty titleView = ListFactory.bindView(this, R.id.item_post_cover_title);
    public final ViewProperty excerptView = ListFactory.bindView(this, R.id.item_post_cover_excerpt);
    public final ViewProperty imageView = ListFactory.bindView(this, R.id.item_post_cover_image);
    public final ViewProperty videoView = ListFactory.bindView(this, R.id.item_post_cover_video);
    public final ViewProperty videoIconView = ListFactory.bindView(this, R.id.item_post_cover_video_indicator);
    public final ViewProperty playbackDurationView = ListFactory.bindView(this, R.id.item_post_cover_playback_duration);
    public final ViewProperty smallAttributionView = ListFactory.bindView(this, R.id.item_post_cover_attribution_small);
    /**
     * The item_space dimension, used for child margins in setLayout.
     */
    public final LazyValue marginDimen = ListFactory.bindDimen(this, R.dimen.item_space);
    /**
     * Both listeners go to setImages when bind shows an image.
     */
    public final MultiClickListener imageClickListener = new MultiClickListener(this, (byte) 16);
    public final ImageLoadListener imageLoadListener = new ImageLoadListener(this, (byte) 1);
    /**
     * Starts as IMAGE_TOP; onMeasure replaces it on every pass.
     */
    public HeaderStyle layout = HeaderStyle.IMAGE_TOP;
    /**
     * Auto play also needs the global setting; see getAllowAutoPlay.
     */
    public boolean allowAutoPlay;
    /**
     * Null until bind succeeds; getItem throws while it is null.
     */
    public FeedItem item;

    public PostCoverView(Context context) {
        super(context);
        // Inflates the card's children into this view.
        View.inflate(getContext(), R.layout.item_post_cover_phone, this);
    }

    private final PaywallIndicatorView getPaywallIndicatorView() {
        KProperty property = viewDelegates[0];
        return (PaywallIndicatorView) this.paywallIndicatorView.getValue(this, property);
    }

    private final TextView getTitleView() {
        KProperty property = viewDelegates[1];
        return (TextView) this.titleView.getValue(this, property);
    }

    private final FLStaticTextView getExcerptView() {
        KProperty property = viewDelegates[2];
        return (FLStaticTextView) this.excerptView.getValue(this, property);
    }

    private final FLMediaViewGroup getImageView() {
        KProperty property = viewDelegates[3];
        return (FLMediaViewGroup) this.imageView.getValue(this, property);
    }

    private final FLFlippableVideoView getVideoView() {
        KProperty property = viewDelegates[4];
        return (FLFlippableVideoView) this.videoView.getValue(this, property);
    }

    private final ImageView getVideoIconView() {
        KProperty property = viewDelegates[5];
        return (ImageView) this.videoIconView.getValue(this, property);
    }

    private final TextView getPlaybackDurationTextView() {
        KProperty property = viewDelegates[6];
        return (TextView) this.playbackDurationView.getValue(this, property);
    }

    private final AttributionSmall getSmallAttributionView() {
        KProperty property = viewDelegates[7];
        return (AttributionSmall) this.smallAttributionView.getValue(this, property);
    }

    private final int getMargin() {
        return ((Number) this.marginDimen.getValue()).intValue();
    }

    /**
     * Visibility 0 is VISIBLE. The video view is returned only while visible; otherwise the image
     * view is returned even if it is gone too.
     */
    private final View getImageOrVideoView() {
        if (getVideoView().getVisibility() == View.VISIBLE) {
            return getVideoView();
        }
        return getImageView();
    }

    @Override
    public final void bind(Section prevSection, Section currentSection, FeedItem feedItem) {
        // A null section or item leaves the previous binding untouched.
        if (currentSection == null || feedItem == null) {
            return;
        }
        this.item = feedItem;
        // The section's click handler reads the item from the tag, as for the other item views.
        setTag(feedItem);
        getSmallAttributionView().bind(currentSection, feedItem);
        AttributionSmall attributionView = getSmallAttributionView();
        // Hide the attribution row when none of its parts is shown
        getSmallAttributionView().setVisibility(attributionView.titleView.getVisibility() != View.VISIBLE
                && attributionView.topicTagView.getVisibility() != View.VISIBLE
                && attributionView.overflowButton.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
        // The attribution click listener is built with tag 11 from the same section and item.
        getSmallAttributionView().setOnClickListener(new ItemClickListener2(this, currentSection, feedItem, (byte) 11));
        TextView titleView = getTitleView();
        String strippedTitle = feedItem.getStrippedTitle();
        // A null or blank title hides the title view.
        if (strippedTitle == null || StringUtils.isBlank(strippedTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(strippedTitle);
            titleView.setVisibility(View.VISIBLE);
            // Storyboard items get the black typeface; other items keep the typeface that
            // setLayout sets.
            if (feedItem.isStoryboardSection()) {
                AppSessionManager appSessionManager = AppSessionManager.instance;
                Object blackTypeface = appSessionManager.blackTypeface.getValue();
                titleView.setTypeface((Typeface) blackTypeface);
            }
        }
        FLStaticTextView excerptView = getExcerptView();
        String strippedExcerptText = feedItem.getStrippedExcerptText();
        // A null or blank excerpt hides the excerpt view; onMeasure may change its visibility
        // again.
        if (strippedExcerptText == null || StringUtils.isBlank(strippedExcerptText)) {
            excerptView.setVisibility(View.GONE);
        } else {
            excerptView.setTextInternal(strippedExcerptText, feedItem.getLanguage());
            excerptView.setVisibility(View.VISIBLE);
        }
        ItemFromServer inlineH264VideoItem = feedItem.getInlineH264VideoItem();
        // Video is shown only when an inline H264 item exists and auto play is allowed by both the
        // flag and the global setting; otherwise the image path runs.
        if (inlineH264VideoItem == null || !getAllowAutoPlay()) {
            getVideoView().setVisibility(View.GONE);
            Image availableImage = feedItem.getAvailableImage();
            if (availableImage != null) {
                getImageView().setVisibility(View.VISIBLE);
                List<Image> list = CollectionsKt.listOf(availableImage);
                if (!list.isEmpty()) {
                    getImageView().setImages(list, imageClickListener, imageLoadListener);
                }
            } else {
                getImageView().setVisibility(View.GONE);
            }
        } else {
            getImageView().setVisibility(View.GONE);
            getVideoView().setVisibility(View.VISIBLE);
            FLFlippableVideoView videoView = getVideoView();
            String videoClipURL = inlineH264VideoItem.getVideoClipURL();
            // The clip URL is used when present, otherwise the H264 URL.
            videoView.setVideoUrl(videoClipURL != null ? videoClipURL : inlineH264VideoItem.getH264URL());
            // If either video dimension is 0, the size comes from the item's image; with no image,
            // the size is not set here.
            if (inlineH264VideoItem.getWidth() == 0 || inlineH264VideoItem.getHeight() == 0) {
                Image availableImage = feedItem.getAvailableImage();
                if (availableImage != null) {
                    getVideoView().setVideoSize(availableImage.getOriginal_width(), availableImage.getOriginal_height());
                }
            } else {
                getVideoView().setVideoSize(inlineH264VideoItem.getWidth(), inlineH264VideoItem.getHeight());
            }
            getVideoView().setAutoPlay(getAllowAutoPlay());
        }
        // The icon shows for an inline H264 or YouTube item, or for the item itself when it is a
        // video.
        ItemFromServer inlineH264OrYoutubeVideoItem = feedItem.getInlineH264OrYoutubeVideoItem();
        if (inlineH264OrYoutubeVideoItem == null) {
            inlineH264OrYoutubeVideoItem = feedItem.isVideo() ? feedItem : null;
        }
        if (inlineH264OrYoutubeVideoItem != null) {
            getVideoIconView().setVisibility(View.VISIBLE);
            long duration = inlineH264OrYoutubeVideoItem.getDuration();
            Number positiveDuration = Long.valueOf(duration);
            // A duration of 0 or less gives no text; 125 seconds formats as "02:05".
            if (duration <= 0) {
                positiveDuration = null;
            }
            String formatElapsedTime = positiveDuration != null ? DateUtils.formatElapsedTime(positiveDuration.longValue()) : null;
            TextView playbackDurationTextView = getPlaybackDurationTextView();
            ToastUtils.setTextOrGone(playbackDurationTextView, formatElapsedTime);
        } else {
            getVideoIconView().setVisibility(View.GONE);
            getPlaybackDurationTextView().setVisibility(View.GONE);
        }
        boolean isAd;
        // The item counts as an ad when it or its parent group has a flint ad.
        if (feedItem.getFlintAd() == null) {
            FeedItem parentGroup = feedItem.getParentGroup();
            isAd = (parentGroup != null ? parentGroup.getFlintAd() : null) != null;
        } else {
            isAd = true;
        }
        // The paywall badge shows only for paywalled items that are not ads.
        getPaywallIndicatorView().setVisibility(!isAd && feedItem.getPaywall() ? View.VISIBLE : View.GONE);
    }

    public final boolean getAllowAutoPlay() {
        // True only when the view flag and the global auto-play setting are both on.
        return this.allowAutoPlay && AutoplayPolicy.isAutoplayAllowed();
    }

    @Override
    public final FeedItem getItem() {
        FeedItem feedItem = this.item;
        // Returns the item stored by bind; before that, the item is reported as uninitialized.
        if (feedItem != null) {
            return feedItem;
        }
        GsonHelper.throwUninitialized("item");
        throw null;
    }

    public final boolean getSecondScreen() {
        return false;
    }

    @Override
    public final PostCoverView getView() {
        return this;
    }

    public final boolean hasOverlay(int i) {
        return false;
    }

    /**
     * Hides the icon when it is wider than 80% of the media or taller than 80% of it. For example,
     * 90x40 over 100x100 media is hidden because 90 > 80. An icon that is already gone is skipped,
     * and the media and icon must be measured first.
     */
    public final void hideVideoIconIfSmall() {
        if (getVideoIconView().getVisibility() == View.GONE) {
            return;
        }
        int measuredWidth = getImageOrVideoView().getMeasuredWidth();
        int measuredHeight = getImageOrVideoView().getMeasuredHeight();
        int measuredWidth2 = getVideoIconView().getMeasuredWidth();
        int measuredHeight2 = getVideoIconView().getMeasuredHeight();
        if (!(((float) measuredWidth2) > 0.8f * ((float) measuredWidth)) && !(((float) measuredHeight2) > 0.8f * ((float) measuredHeight))) {
            return;
        }
        getVideoIconView().setVisibility(View.GONE);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Width and height come from the new bounds, and children are placed inside the padding.
        int width = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int height = b - t;
        HeaderStyle headerStyle = layout;
        // Gravity 3 is LEFT; contentTop is paddingTop plus the value layoutFromTop returns for the
        // media.
        int contentTop = LayoutUtils.layoutFromTop(getImageOrVideoView(), paddingTop, paddingLeft, width, Gravity.LEFT) + paddingTop;
        // The icon is centered over the media's current bounds.
        LayoutUtils.layoutCentered(getVideoIconView(), getImageOrVideoView().getLeft(), getImageOrVideoView().getTop(), getImageOrVideoView().getRight(), getImageOrVideoView().getBottom());
        // The attribution row is pinned to the bottom, and attributionTop is height minus what
        // layoutFromBottom returns.
        int attributionTop = height - LayoutUtils.layoutFromBottom(getSmallAttributionView(), height, paddingLeft, width, Gravity.LEFT);
        switch (headerStyle) {
            default:
                // IMAGE_TOP puts the duration at the media's bottom end corner (8388613 is END),
                // centers the paywall below the media (17), and stacks title then excerpt.
                LayoutUtils.layoutFromBottom(getPlaybackDurationTextView(), getImageOrVideoView().getBottom(), getImageOrVideoView().getLeft(), getImageOrVideoView().getRight(), Gravity.END);
                int titleTop = LayoutUtils.layoutFromTop(getPaywallIndicatorView(), contentTop, paddingLeft, width, Gravity.CENTER) + contentTop;
                LayoutUtils.layoutFromTop(getTitleView(), titleTop, paddingLeft, width, Gravity.LEFT);
                LayoutUtils.layoutFromTop(getExcerptView(), getTitleView().getBottom(), paddingLeft, width, Gravity.LEFT);
                return;
            case FULL_BLEED:
                // FULL_BLEED puts the title (LEFT) and the duration (RIGHT, 5) just above the
                // attribution.
                LayoutUtils.layoutFromBottom(getTitleView(), attributionTop, paddingLeft, width, Gravity.LEFT);
                LayoutUtils.layoutFromBottom(getPlaybackDurationTextView(), attributionTop, paddingLeft, width, Gravity.RIGHT);
                PaywallIndicatorView paywallIndicatorView = getPaywallIndicatorView();
                int top = getTitleView().getTop();
                ViewGroup.LayoutParams layoutParams = getTitleView().getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                // The paywall sits above the title, raised by the title's top margin when it has
                // MarginLayoutParams.
                LayoutUtils.layoutFromBottom(paywallIndicatorView, top - (marginLayoutParams != null ? marginLayoutParams.topMargin : 0), paddingLeft, width, Gravity.LEFT);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The card takes the full sizes from both specs whatever their modes.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        int widthPixels = ViewUtils.displayMetrics.widthPixels;
        // With a 1080 px screen, a width of 600 > 540 gives FULL_BLEED and 500 gives IMAGE_TOP.
        // This runs before measuring because setLayout changes margins and visibility.
        setLayout(View.MeasureSpec.getSize(widthMeasureSpec) > widthPixels / 2 ? HeaderStyle.FULL_BLEED : HeaderStyle.IMAGE_TOP);
        measureChildView(getVideoIconView(), widthMeasureSpec, heightMeasureSpec);
        // The attribution's height with margins is reserved as height already used when measuring
        // the other children.
        measureChildView(getSmallAttributionView(), widthMeasureSpec, heightMeasureSpec);
        int attributionHeight = LayoutUtils.heightWithMargins(getSmallAttributionView());
        switch (layout) {
            case FULL_BLEED:
                measureChildView(getPaywallIndicatorView(), widthMeasureSpec, heightMeasureSpec);
                // In FULL_BLEED the media is measured with no space used, so it fills the card,
                // and the icon check follows it.
                measureChildWithMargins(getImageOrVideoView(), widthMeasureSpec, 0, heightMeasureSpec, 0);
                hideVideoIconIfSmall();
                measureChildView(getPlaybackDurationTextView(), widthMeasureSpec, heightMeasureSpec);
                // The title loses the duration's width and the attribution's height.
                measureChildWithMargins(getTitleView(), widthMeasureSpec, LayoutUtils.widthWithMargins(getPlaybackDurationTextView()), heightMeasureSpec, attributionHeight);
                return;
            default:
                // IMAGE_TOP stacks the paywall and title first, and each uses up height before the
                // next child is measured.
                measureChildWithMargins(getPaywallIndicatorView(), widthMeasureSpec, 0, heightMeasureSpec, attributionHeight);
                int usedHeight = LayoutUtils.heightWithMargins(getPaywallIndicatorView()) + attributionHeight;
                if (getImageOrVideoView().getVisibility() == View.VISIBLE) {
                    // With media shown, the title is capped at 2 lines, the media gets the height
                    // left, and the excerpt is hidden.
                    getTitleView().setMaxLines(2);
                    measureChildWithMargins(getTitleView(), widthMeasureSpec, 0, heightMeasureSpec, usedHeight);
                    int titleUsedHeight = usedHeight + LayoutUtils.heightWithMargins(getTitleView());
                    measureChildWithMargins(getImageOrVideoView(), widthMeasureSpec, 0, heightMeasureSpec, titleUsedHeight);
                    hideVideoIconIfSmall();
                    measureChildView(getPlaybackDurationTextView(), widthMeasureSpec, heightMeasureSpec);
                    getExcerptView().setVisibility(View.GONE);
                    return;
                }
                // Without media, the duration is hidden and the excerpt is shown and measured in
                // the height left under the title.
                measureChildWithMargins(getTitleView(), widthMeasureSpec, 0, heightMeasureSpec, usedHeight);
                int excerptUsedHeight = usedHeight + LayoutUtils.heightWithMargins(getTitleView());
                getPlaybackDurationTextView().setVisibility(View.GONE);
                getExcerptView().setVisibility(View.VISIBLE);
                measureChildWithMargins(getExcerptView(), widthMeasureSpec, 0, heightMeasureSpec, excerptUsedHeight);
        }

    }

    private final void setLayout(HeaderStyle headerStyle) {
        layout = headerStyle;
        boolean fullBleed = headerStyle == HeaderStyle.FULL_BLEED;
        // The attribution is inverted for FULL_BLEED unless it is gone.
        if (getSmallAttributionView().getVisibility() != View.GONE) {
            getSmallAttributionView().setInverted(fullBleed);
        }
        View imageOrVideoView = getImageOrVideoView();
        ViewGroup.LayoutParams layoutParams = imageOrVideoView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        ViewGroup.LayoutParams layoutParams2 = getPlaybackDurationTextView().getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
        ViewGroup.LayoutParams layoutParams3 = getPaywallIndicatorView().getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams3;
        if (fullBleed) {
            View imageOrVideoView2 = getImageOrVideoView();
            // FULL_BLEED without media gets a solid brand_red_dark background; with media, the
            // image and video get darkening foregrounds instead.
            if (imageOrVideoView2.getVisibility() == View.GONE) {
                Context context = getContext();
                setBackgroundColor(context.getColor(R.color.brand_red_dark));
            } else {
                setBackground(null);
                getImageView().setMediaViewGroupForeground(getResources().getDrawable(R.color.image_foreground_darkening, (Resources.Theme) null));
                getVideoView().setForeground(getResources().getDrawable(R.color.image_foreground_darkening_medium, (Resources.Theme) null));
            }
            // In FULL_BLEED the media has no margins, the duration keeps only an end margin, and
            // the paywall wraps its content (-2).
            marginLayoutParams.setMargins(0, 0, 0, 0);
            marginLayoutParams2.setMargins(0, 0, getMargin(), 0);
            marginLayoutParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            setBackground(null);
            // IMAGE_TOP insets the media on the left, top and right, and the paywall matches the
            // parent width (-1).
            marginLayoutParams.setMargins(getMargin(), getMargin(), getMargin(), 0);
            marginLayoutParams2.setMargins(0, 0, getMargin(), getMargin());
            marginLayoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        PaywallIndicatorView paywallIndicatorView = getPaywallIndicatorView();
        // The paywall uses the overlay style in FULL_BLEED and the small variant otherwise.
        paywallIndicatorView.setOverlay(fullBleed);
        paywallIndicatorView.setUseSmallVariant(!fullBleed);
        TextView titleView = getTitleView();
        Context context2 = getContext();
        int textColor;
        // The title is white in FULL_BLEED and uses the theme's textPrimary otherwise.
        if (fullBleed) {
            textColor = context2.getColor(R.color.white);
        } else {
            textColor = ThemeUtils.getThemeColor(R.attr.textPrimary, context2);
        }
        titleView.setTextColor(textColor);
        TextView titleView2 = getTitleView();
        Typeface typeface;
        if (fullBleed) {
            typeface = AppSessionManager.instance.getBoldSerifTypeface();
        } else {
            typeface = AppSessionManager.instance.getBoldTypeface();
        }
        titleView2.setTypeface(typeface);
        // Unit 0 is pixels, so the dimension's pixel size is applied directly.
        getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(fullBleed ? R.dimen.section_post_title_small_phone : R.dimen.section_post_cover_title_narrow));
        // The excerpt is always hidden in FULL_BLEED and shown in IMAGE_TOP; onMeasure may hide it
        // again.
        getExcerptView().setVisibility(fullBleed ? View.GONE : View.VISIBLE);
    }

    public final void setAllowAutoPlay(boolean allowAutoPlay) {
        // Read through getAllowAutoPlay the next time bind runs.
        this.allowAutoPlay = allowAutoPlay;
    }


}
