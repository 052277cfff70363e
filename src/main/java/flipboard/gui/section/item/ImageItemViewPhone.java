/*
 * Renders a phone feed tile for an image or video item. bind loads the image, fills the action
 * bar, the attribution line, the topic and pinned tags and the service icon. onMeasure compares
 * the image and view aspect ratios to choose between two layouts: the image covers the whole tile
 * (overlayMode), or it sits above the attribution and action bar. onLayout places every child from
 * the bottom up, using the measured sizes and the overlayMode flag set during measuring.
 * onFinishInflate must run before bind, and bind must run before measuring or attaching, because
 * onMeasure and onAttachedToWindow read item and section.
 */
package flipboard.gui.section.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipboard.ui.core.tag.PinnedItemTag;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLTextView;
import flipboard.gui.TopicTagView;
import flipboard.gui.section.ItemActionBar;
import flipboard.model.ConfigService;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;

import java.util.Collections;

import unnamed.AppSessionManager;
import unnamed.AppUtils;
import unnamed.FeedItemView;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.Logger3;
import unnamed.MultiCallback;
import unnamed.ThemeColors;
import unnamed.RxActions;
import unnamed.Section;
import unnamed.Subscription;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

public class ImageItemViewPhone extends ViewGroup
        implements FeedItemView, View.OnClickListener, View.OnLongClickListener {
    public FLMediaView mediaView;
    public View gradientBottom;
    public ItemActionBar actionBar;
    public PinnedItemTag pinnedTag;
    public TopicTagView topicTag;
    public LinearLayout attributionWrapper;
    public FLMediaView serviceIcon;
    public FLTextView attributionText;
    public ImageButton videoButton;

    public static final int UNSET_VALUE = 0;
    public FeedItem item;
    public Section section;
    /**
     * Read from the action_bar_height dimension in onFinishInflate; onLayout pushes the image down
     * by this amount only in a full-bleed, non-overlay layout.
     */
    public int actionBarHeight;
    public final int miniSpace = getResources().getDimensionPixelSize(R.dimen.item_space_mini);
    public boolean inverted;
    public boolean fullBleed;
    /**
     * Written only by onMeasure and read by onLayout and isOverlayMode, so it always reflects the
     * latest measure pass.
     */
    public boolean overlayMode;
    /**
     * Vertical gap kept between the image, tags and attribution, read in onFinishInflate.
     */
    public int itemSpace;

    public ImageItemViewPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks if given <code>item</code> has matching aspect ratio, given screen section width and height ratios
     *
     * @param item the {@code FeedItem} to compare against
     * @param screenWidthRatio section width
     * @param screenHeightRatio section height
     * @return {@code true} if matching, {@code false} otherwise
     */
    public static boolean isAspectRatioMatch(FeedItem item, float screenWidthRatio, float screenHeightRatio) {
        // Compares ratios in density-independent units, although the density cancels out in the
        // division. Example: width and height ratios of 1 on a 1080x1920 px screen at density 3
        // give 360x640 dp, a ratio of 0.5625; an image ratio of 0.75 differs by 0.1875, under 0.4,
        // so the result is true. An item with no image is always false.
        boolean keep = false;
        Image image = item.getAvailableImage();
        if (image != null) {
            float density = AppSessionManager.instance.getResources2().getDisplayMetrics().density;
            float pixelWidth = screenWidthRatio * ViewUtils.displayMetrics.widthPixels / density;
            float pixelHeight = screenHeightRatio * ViewUtils.displayMetrics.heightPixels / density;
            float screenAspectRatio = pixelWidth / pixelHeight;
            float diff = Math.abs(image.aspectRatio() - screenAspectRatio);
            keep = diff < .4f;
        }
        return keep;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ((Activity) getContext()).registerForContextMenu(this);
        mediaView = (FLMediaView) findViewById(R.id.image);
        // Taps and long presses on the image are forwarded through onClick and onLongClick, so
        // they count as clicks on the whole tile and reach its context menu.
        mediaView.setOnClickListener(this);
        mediaView.setOnLongClickListener(this);
        itemSpace = getResources().getDimensionPixelSize(R.dimen.item_space);
        gradientBottom = findViewById(R.id.gradient_bottom);
        actionBar = (ItemActionBar) findViewById(R.id.item_action_bar);
        pinnedTag = (PinnedItemTag) findViewById(R.id.item_image_phone_pinned_tag);
        topicTag = (TopicTagView) findViewById(R.id.item_image_phone_topic_tag);
        attributionWrapper = (LinearLayout) findViewById(R.id.item_image_phone_attribution_wrapper);
        serviceIcon = (FLMediaView) findViewById(R.id.item_image_phone_service_icon);
        attributionText = (FLTextView) findViewById(R.id.item_image_phone_attribution_text);
        actionBarHeight = getResources().getDimensionPixelSize(R.dimen.action_bar_height);
    }

    @Override
    public final void bind(Section previous, Section state, FeedItem item) {
        this.item = item;
        this.section = state;
        setTag(item);
        if (videoButton != null) {
            removeView(videoButton);
            videoButton = null;
        }
        // Video items get a play indicator, which onMeasure sizes and onLayout centres over the
        // image.
        if (item.isVideo()) {
            videoButton = new ImageButton(getContext());
            videoButton.setBackground(null);
            videoButton.setImageResource(R.drawable.ic_video_indicator);
            videoButton.setOnClickListener(this);
            addView(videoButton);
        }

        Image image = item.getAvailableImage();
        if (image != null) {
            mediaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageRequestBuilder builder = ImageLoader.with(getContext());
            builder.placeholderResId = R.color.gray_dark;
            builder.setImage(image);
            builder.scaleType = ImageView.ScaleType.FIT_CENTER;
            builder.into(mediaView);
            // A video with no usable original size is given 1280x720 media dimensions, so the
            // media view still has a 16:9 shape to size against.
            if (item.isVideo() && (image.getOriginal_width() <= 0 || image.getOriginal_height() <= 0)) {
                mediaView.mediaWidth = 1280;
                mediaView.mediaHeight = 720;
            }
        } else {
            mediaView.setImageResource(R.color.gray_dark);
        }

        actionBar.bind(state, item, this);
        // Retweets put the original item's text in the action bar and leave attributionText
        // unchanged.
        if (item.getPrimaryItem().isRetweetText()) {
            // Retweets show the text of the original item.
            FeedItem retweet = item.getPrimaryItem().findOriginal();
            String text = retweet.getPlainText();
            if (!TextUtils.isEmpty(text)) {
                actionBar.updateCaption(retweet, text);
            }
        } else {
            // attribution
            SpannableStringBuilder builder = new SpannableStringBuilder();

            String title = item.getStrippedTitle();
            if (title == null) {
                title = AppUtils.getDisplayTitle(item, null);
            }
            if (!TextUtils.isEmpty(title)) {
                builder.append(title);
            }
            // Builds "title, separator, author, separator, publisher". For example, title "A",
            // author "B" and publisher "C" give "A<sep>B<sep>C"; with no title the result is
            // "B<sep>C".
            if (!TextUtils.isEmpty(builder)) {
                builder.append(getResources().getText(R.string.attribution_inline_activity_separator));
            }
            FeedSectionLink authorLink = item.getAuthorSectionLink();
            CharSequence authorDisplayName;
            // The plain author name is used when there is no author link or the link's remoteid
            // contains the current section's remote id. Otherwise Logger3.buildSectionLinkText
            // builds the text from the link, coloured gray40.
            if (authorLink == null || authorLink.remoteid.contains(section.toc.getRemoteid())) {
                authorDisplayName = item.getAuthorDisplayName();
            } else {
                authorDisplayName = Logger3.buildSectionLinkText(item.getAuthorDisplayName(), Collections.singletonList(authorLink),
                        section, null, "detail", getContext().getColor(R.color.gray40));
            }
            // Author names containing the cdn host string are left out of the line.
            if (authorDisplayName != null && !authorDisplayName.toString().contains("cdn.flipboard.com")) {
                builder.append(authorDisplayName);
            }
            String publisher = AppUtils.getPublisherName(item);
            if (!TextUtils.isEmpty(publisher)) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(getResources().getText(R.string.attribution_inline_activity_separator));
                }
                builder.append(publisher);
            }
            ToastUtils.setData(attributionText, builder);
        }
        FeedSectionLink topicLink = item.getTopicSectionLink();
        if (topicLink != null && !TextUtils.isEmpty(topicLink.title)) {
            topicTag.bindTopic(state, item, topicLink);
            topicTag.setVisibility(VISIBLE);
        } else {
            topicTag.setVisibility(GONE);
        }
        topicTag.setSelected(true);
        if (item.getPinned()) {
            pinnedTag.setVisibility(VISIBLE);
        } else {
            pinnedTag.setVisibility(GONE);
        }
        FeedItem primaryItem = item.getPrimaryItem().findOriginal();
        ConfigService configService = AppSessionManager.instance.getConfigService(primaryItem.socialServiceName());
        // The icon is shown only when the attribution text is visible, the original item is not
        // from a third-party service, its service is not "googlereader" and its config has an
        // icon. findOriginal makes retweets show the original's service.
        if (attributionText.getVisibility() == VISIBLE && !primaryItem.isFromThirdPartyService() && !"googlereader".equals(primaryItem.getService()) && configService.getIcon() != null) {
            ImageRequestBuilder builder = ImageLoader.with(getContext());
            builder.fallbackUrl = configService.getIcon();
            builder.into(serviceIcon);
            serviceIcon.setVisibility(VISIBLE);
        } else {
            serviceIcon.setVisibility(GONE);
        }
    }

    @Override
    public final boolean isOverlayMode() {
        return overlayMode;
    }

    @Override
    public final boolean supportsItemIndex(int itemIndex) {
        return true;
    }

    @Override
    public FeedItem getItem() {
        return item;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthWithoutPadding = widthSize - getPaddingLeft() - getPaddingRight();
        int heightWithoutPadding = heightSize - getPaddingTop() - getPaddingBottom();
        // The action bar is measured first because its height feeds both the image height and the
        // gradient height below.
        actionBar.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST));
        measureChild(attributionWrapper, widthMeasureSpec, heightMeasureSpec);
        final float screenAspectRatio = (float) widthSize / (float) heightSize;
        Image image = item.getAvailableImage();
        if (image != null) {
            // The image fills the whole view when full bleed or not much wider than the view.
            float pixelWidth = image.getOriginal_width();
            float pixelHeight = image.getOriginal_height();
            float photoAspectRatio = pixelWidth / pixelHeight;
            float diff = photoAspectRatio - screenAspectRatio;
            // diff is signed, so any image narrower than the view overlays. Example: a 1080x1500
            // view has a ratio of 0.72. A 1600x900 photo (1.78) gives diff 1.06, so the layout is
            // stacked; an 800x1000 photo (0.8) gives diff 0.08, so it overlays.
            overlayMode = fullBleed || (diff < 0.4f);
        } else {
            overlayMode = false;
        }
        // Over the image, or when inverted, the action bar is inverted and the attribution turns
        // white.
        final boolean isDark = overlayMode || inverted;
        actionBar.setInverted(isDark);
        attributionText.applySpanColor(isDark);
        attributionText.setTextColor(isDark ? Color.WHITE : ThemeColors.resolveColorAttr(R.attr.textPrimary, getContext()));
        if (overlayMode) {
            mediaView.measure(MeasureSpec.makeMeasureSpec(widthWithoutPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightWithoutPadding, MeasureSpec.EXACTLY));
            gradientBottom.setVisibility(View.VISIBLE);
            // The gradient is 1.5 times the action bar height, for example 150 px for a 100 px
            // bar, so the white text stays readable on the image.
            gradientBottom.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (1.5 * (float) actionBar.getMeasuredHeight()), MeasureSpec.EXACTLY));
        } else {
            // The image gets whatever height the bar, the attribution and one itemSpace leave.
            // Example: 1500 - 120 - 60 - 24 = 1296 px at most.
            int mediaHeight = heightWithoutPadding - actionBar.getMeasuredHeight() - attributionWrapper.getMeasuredHeight() - itemSpace;
            mediaView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mediaHeight, MeasureSpec.AT_MOST));
            // If AT_MOST measuring yields zero height, the image is measured again with EXACTLY so
            // it still claims the full remaining height.
            if (mediaView.getMeasuredHeight() == 0) {
                mediaView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mediaHeight, MeasureSpec.EXACTLY));
            }
            gradientBottom.setVisibility(View.GONE);
        }
        if (pinnedTag.getVisibility() == View.VISIBLE) {
            pinnedTag.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED));
        }
        if (topicTag.getVisibility() == View.VISIBLE) {
            topicTag.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED));
        }
        if (videoButton != null) {
            videoButton.measure(MeasureSpec.makeMeasureSpec(widthWithoutPadding, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightWithoutPadding, MeasureSpec.AT_MOST));
        }
        // The view always takes exactly the size it is offered, whatever the spec mode.
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int heightWithoutPadding = (b - t) - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        // The action bar sits at the bottom of the padded height, with the attribution wrapper
        // directly above it, both at x 0.
        int actionBarY = heightWithoutPadding - actionBar.getMeasuredHeight();
        actionBar.layout(0, actionBarY, actionBar.getMeasuredWidth(), actionBarY + actionBar.getMeasuredHeight());
        attributionWrapper.layout(0, actionBarY - attributionWrapper.getMeasuredHeight(), attributionWrapper.getMeasuredWidth(), actionBarY);
        int attrY = actionBarY - attributionWrapper.getMeasuredHeight();
        if (!overlayMode) {
            if (fullBleed) {
                y += actionBarHeight;
            }
            // Centres the image in the space between the top and the attribution gap. Example: y
            // 0, attrY 1320 and itemSpace 24 give delta 1296; an 800 px image lands at 648 - 400 =
            // 248. Math.max keeps a taller image from rising above y.
            int delta = (attrY - itemSpace) - y;
            int mediaY = Math.max(y + delta / 2 - mediaView.getMeasuredHeight() / 2, y);
            mediaView.layout(x, mediaY, x + mediaView.getMeasuredWidth(), mediaY + mediaView.getMeasuredHeight());
            if (topicTag.getVisibility() != View.GONE) {
                // The topic tag rests on the image, itemSpace above the image's bottom edge.
                attrY = mediaY + mediaView.getMeasuredHeight() - itemSpace;
                topicTag.layout(miniSpace, attrY - topicTag.getMeasuredHeight(), miniSpace + topicTag.getMeasuredWidth(), attrY);
            }
            if (pinnedTag.getVisibility() != View.GONE) {
                // The pinned tag sits above the attribution and is lifted by one more itemSpace
                // plus the topic tag's height when the topic tag is shown, so the two never
                // overlap.
                attrY = actionBarY - attributionWrapper.getMeasuredHeight() - itemSpace;
                if (topicTag.getVisibility() != View.GONE) {
                    attrY -= (itemSpace + topicTag.getMeasuredHeight());
                }
                pinnedTag.layout(miniSpace, attrY - pinnedTag.getMeasuredHeight(), pinnedTag.getMeasuredWidth() + miniSpace, attrY);
            }
        } else {
            // In overlay mode the image fills the padded area, and both tags stack just above the
            // attribution.
            mediaView.layout(x, y, x + mediaView.getMeasuredWidth(), y + mediaView.getMeasuredHeight());
            if (topicTag.getVisibility() != View.GONE) {
                y = actionBarY - attributionWrapper.getMeasuredHeight() - itemSpace;
                topicTag.layout(miniSpace, y - topicTag.getMeasuredHeight(), miniSpace + topicTag.getMeasuredWidth(), y);
            }
            if (pinnedTag.getVisibility() != View.GONE) {
                y = actionBarY - attributionWrapper.getMeasuredHeight() - itemSpace;
                if (topicTag.getVisibility() != View.GONE) {
                    y -= (itemSpace + topicTag.getMeasuredHeight());
                }
                pinnedTag.layout(miniSpace, y - pinnedTag.getMeasuredHeight(), pinnedTag.getMeasuredWidth() + miniSpace, y);
            }
        }
        if (gradientBottom.getVisibility() == View.VISIBLE) {
            // The gradient is aligned to the image's bottom edge, wherever the image was placed.
            gradientBottom.layout(0, mediaView.getBottom() - gradientBottom.getMeasuredHeight(), gradientBottom.getMeasuredWidth(), mediaView.getBottom());
        }
        if (videoButton != null) {
            // The play indicator is centred on the image's width from x 0 and on the image's
            // vertical centre.
            x = (mediaView.getMeasuredWidth() / 2) - (videoButton.getMeasuredWidth() / 2);
            y = (mediaView.getTop() + (mediaView.getMeasuredHeight() / 2)) - (videoButton.getMeasuredHeight() / 2);
            videoButton.layout(x, y, x + videoButton.getMeasuredWidth(), y + videoButton.getMeasuredHeight());
        }
    }

    @Override
    public final void onClick(View view) {
        performClick();
    }

    @Override
    public final boolean onLongClick(View view) {
        return performLongClick();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes this view to updates for its item id from section; section and item must
        // already be bound when the view is attached.
        section.observeView(this, item.getId())
                .subscribe(new Subscription(new MultiCallback(this, (byte) 20), RxActions.ON_ERROR));
    }

    /**
     * Takes effect at the next measure pass, where isDark is recomputed.
     */
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Read in onMeasure, where it forces overlay mode, and in onLayout.
     */
    public void setIsFullBleed(boolean fullBleed) {
        this.fullBleed = fullBleed;
    }
}
