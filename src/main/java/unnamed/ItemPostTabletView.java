/*
 * Renders one feed post as a tablet card with a title, an excerpt prefixed by an author or source
 * label, an optional image with its attribution, an attribution row, and flip and overflow
 * buttons. bind fills the children from a FeedItem and its section. onMeasure then picks one of
 * six ImageLayout arrangements from the free space, the image proportions and the mustFullBleed
 * and oneUp flags, stores it in layout, and measures the children for it. onLayout reads that
 * stored layout to place the children, so it relies on a measure pass after the latest bind. Child
 * views are found lazily through holders paired with the descriptors in viewProperties.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLChameleonImageView;
import flipboard.gui.FLMediaViewGroup;
import flipboard.gui.FLStaticTextView;
import flipboard.gui.section.AttributionTablet;
import flipboard.model.FeedItem;
import flipboard.model.Image;

import java.util.List;
import java.util.Locale;

/**
 * Serves as its own carousel view through getView and exposes the bound FeedItem through getItem.
 * isFullBleed reports mustFullBleed, and canShowImage always answers false whatever the width.
 */
public final class ItemPostTabletView extends ActionBarBase implements FeedItemView {
    /**
     * Descriptors at indexes 0 to 7, which the private getters pass to their holders. Each
     * getter's index must match the entry that names the same child, so reordering this array
     * means updating the getters too.
     */
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(ItemPostTabletView.class, "excerptTextView",
            "getExcerptTextView()Lflipboard/gui/FLStaticTextView;", 0),
            new PropertyReference1Impl(ItemPostTabletView.class, "imageView", "getImageView()Lflipboard/gui/FLMediaViewGroup;", 0),
            new PropertyReference1Impl(ItemPostTabletView.class, "imageAttributionTextView", "getImageAttributionTextView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ItemPostTabletView.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ItemPostTabletView.class, "buttonsContainerView", "getButtonsContainerView()Landroid/view/ViewGroup;", 0),
            new PropertyReference1Impl(ItemPostTabletView.class, "flipButton", "getFlipButton()Lflipboard/gui/FLChameleonImageView;", 0),
            new PropertyReference1Impl(ItemPostTabletView.class, "overflowButton", "getOverflowButton()Lflipboard/gui/FLChameleonImageView;", 0),
            new PropertyReference1Impl(ItemPostTabletView.class, "attributionView", "getAttributionView()Lflipboard/gui/section/AttributionTablet;", 0)};
    /**
     * When set, onMeasure uses a full-bleed arrangement for any item whose image has a known size,
     * skipping the aspect ratio tests. isFullBleed also reports this value.
     */
    public boolean mustFullBleed;
    /**
     * Read only when mustFullBleed is set, where it chooses FULL_BLEED_ONE_UP over FULL_BLEED.
     */
    public boolean oneUp;
    /**
     * Each holder binds a child id from the layout inflated in the constructor, and the matching
     * getter casts the result to the widget type it expects. The layout must therefore contain all
     * eight ids with compatible types.
     */
    public final ReadOnlyProperty excerptViewHolder = ViewBindings.bindView(this, R.id.item_post_tablet_excerpt);
    public final ReadOnlyProperty imageViewHolder = ViewBindings.bindView(this, R.id.item_post_tablet_image);
    public final ReadOnlyProperty imageAttributionViewHolder = ViewBindings.bindView(this, R.id.item_post_tablet_image_attribution);
    public final ReadOnlyProperty titleViewHolder = ViewBindings.bindView(this, R.id.item_post_tablet_title);
    public final ReadOnlyProperty buttonsContainerHolder = ViewBindings.bindView(this, R.id.item_post_tablet_buttons_container);
    public final ReadOnlyProperty flipButtonHolder = ViewBindings.bindView(this, R.id.item_post_tablet_flip_button);
    public final ReadOnlyProperty overflowButtonHolder = ViewBindings.bindView(this, R.id.item_post_tablet_overflow_button);
    public final ReadOnlyProperty attributionViewHolder = ViewBindings.bindView(this, R.id.item_post_tablet_attribution);
    /**
     * Stays null until a bind call with a non-null section and item. getItem fails before that,
     * and onMeasure calls getItem, so measuring an unbound card fails.
     */
    public FeedItem feedItem;
    /**
     * Spacing used between the text column and the image, and as a margin on several children.
     * Read through getGap.
     */
    public final Lazy<Integer> gap = LazyKt.lazy(() -> getResources().getDimensionPixelSize(R.dimen.item_space_mini));
    /**
     * Resolved once, from the theme attribute of the view's context. It colours the title in every
     * arrangement except FULL_BLEED.
     */
    public final int textPrimaryColor = ToastUtils.getAttrColor(R.attr.textPrimary, getContext());
    /**
     * Title colour for FULL_BLEED, where the title sits over the darkened image. Read through
     * getColorTitleInverted.
     */
    public final Lazy<Integer> invertedTitleColor = ViewBindings.INSTANCE.bindColor(R.color.white, getContext());
    /**
     * Passed, together with imageCallback, to the image view on every bind.
     */
    public final MultiClickListener imageListener = new MultiClickListener(this, (byte) 17);
    public final ImageLoadListener imageCallback;
    /**
     * Arrangement chosen by the most recent onMeasure. It starts as NO_IMAGE, and onLayout
     * switches on it.
     */
    public ImageLayout layout;

    @Override
    public FeedItem getItem() {
        FeedItem feedItem = this.feedItem;
        if (feedItem == null) {
            GsonHelper.throwUninitialized("feedItem");
            // Makes sure control never reaches the return with a null item, even if the helper
            // were to return.
            throw null;
        }
        return feedItem;
    }

    @Override
    public final void bind(Section boundWith, Section section, FeedItem item) {
        if (section == null || item == null) {
            return;
        }
        this.feedItem = item;
        setTag(item);
        // The direction comes from the item's language and is applied to the card and to both text
        // views, so the title and excerpt follow the text's reading direction.
        int layoutDirection = Logger3.layoutDirectionFor(item.getLanguage());
        setLayoutDirection(layoutDirection);
        getTitleTextView().setLayoutDirection(layoutDirection);
        getExcerptTextView().setLayoutDirection(layoutDirection);
        ToastUtils.setData(getTitleTextView(), item.getStrippedTitle());
        FLStaticTextView excerptTextView = getExcerptTextView();
        String strippedExcerptText = item.getStrippedExcerptText();
        // When there is no stripped excerpt, the excerpt falls back to the primary item's plain
        // text.
        String plainText = strippedExcerptText != null ? strippedExcerptText : item.getPrimaryItem().getPlainText();
        // Null or blank text hides the excerpt (8 is View.GONE), so it takes no space in any
        // arrangement.
        if (plainText == null || StringUtils.isBlank(plainText)) {
            excerptTextView.setVisibility(View.GONE);
        } else {
            // The label starts as the author name. Unless the section hides source labels, the
            // secondary label is put in front of it. With author "Staff" and secondary "Daily"
            // this gives "Daily / Staff". An author that already contains "Daily" stays unchanged,
            // and an empty author becomes just "Daily".
            String labelText = item.getAuthorDisplayName();
            if (!section.allSameAuthor) {
                String secondaryLabel = AppUtils.getPublisherName(item);
                if (TextUtils.isEmpty(labelText)) {
                    labelText = secondaryLabel;
                } else if (!TextUtils.isEmpty(secondaryLabel) && !labelText.contains(secondaryLabel)) {
                    labelText = secondaryLabel + " / " + labelText;
                }
            }
            // With a non-blank label, the excerpt reads label, bullet, text, for example "Daily /
            // Staff • Body…". Otherwise it is the text alone. In both cases the item's language is
            // passed along.
            if (labelText == null || StringUtils.isBlank(labelText)) {
                excerptTextView.setTextInternal(plainText, item.getLanguage());
            } else {
                excerptTextView.setTextInternal(new StringBuilder(labelText).append(" \u2022 ").append(plainText).toString(), item.getLanguage());
            }
            excerptTextView.setVisibility(View.VISIBLE);
        }
        Image availableImage = item.getAvailableImage();
        if (availableImage != null) {
            // Croppable images are preferred. When that list is empty, the single available image
            // is shown instead.
            List<Image> croppableImages = item.getCroppableImages(4);
            FLMediaViewGroup imageView = getImageView();
            imageView.setImages(croppableImages.isEmpty() ? CollectionsKt.listOf(availableImage) : croppableImages, this.imageListener, this.imageCallback);
            getImageView().setVisibility(View.VISIBLE);
            TextView imageAttributionTextView = getImageAttributionTextView();
            String imageAttribution = item.getImageAttribution();
            if (imageAttribution != null) {
                // Upper-casing uses the default locale, so locale-specific case rules change the
                // attribution's spelling.
                Locale locale = Locale.getDefault();
                imageAttribution = imageAttribution.toUpperCase(locale);
            }
            ToastUtils.setData(imageAttributionTextView, imageAttribution);
        } else {
            // Without an image, both the image and its attribution are hidden. onMeasure then
            // picks NO_IMAGE, because the item has no available image.
            getImageView().setVisibility(View.GONE);
            getImageAttributionTextView().setVisibility(View.GONE);
        }
        getAttributionView().bind(section, item);
        // The flip button is shown only when the item allows link sharing. Both listeners are
        // rebuilt on each bind so that they capture the current section and item, and the byte
        // argument distinguishes them.
        getFlipButton().setVisibility(item.getCanShareLink() ? 0 : 8);
        getFlipButton().setOnClickListener(new FeedItemClickListener(this, section, item, (byte) 0));
        getOverflowButton().setOnClickListener(new FeedItemClickListener(this, section, item, (byte) 1));
    }

    /**
     * Each of the eight getters resolves its child through its holder, using the descriptor at the
     * matching index of viewProperties.
     */
    private final FLStaticTextView getExcerptTextView() {
        KProperty property = viewProperties[0];
        return (FLStaticTextView) excerptViewHolder.getValue(this, property);
    }

    private final FLMediaViewGroup getImageView() {
        KProperty property = viewProperties[1];
        return (FLMediaViewGroup) imageViewHolder.getValue(this, property);
    }

    private final TextView getImageAttributionTextView() {
        KProperty property = viewProperties[2];
        return (TextView) imageAttributionViewHolder.getValue(this, property);
    }

    private final TextView getTitleTextView() {
        KProperty property = viewProperties[3];
        return (TextView) titleViewHolder.getValue(this, property);
    }

    private final ViewGroup getButtonsContainerView() {
        KProperty property = viewProperties[4];
        return (ViewGroup) buttonsContainerHolder.getValue(this, property);
    }

    private final FLChameleonImageView getFlipButton() {
        KProperty property = viewProperties[5];
        return (FLChameleonImageView) flipButtonHolder.getValue(this, property);
    }

    private final FLChameleonImageView getOverflowButton() {
        KProperty property = viewProperties[6];
        return (FLChameleonImageView) overflowButtonHolder.getValue(this, property);
    }

    private final AttributionTablet getAttributionView() {
        KProperty property = viewProperties[7];
        return (AttributionTablet) attributionViewHolder.getValue(this, property);
    }

    /**
     * Reads the lazily resolved gap dimension as an int.
     */
    private final int getGap() {
        return ((Number) gap.getValue()).intValue();
    }

    private final int getColorTitleInverted() {
        return ((Number) invertedTitleColor.getValue()).intValue();
    }

    /**
     * Inflates item_post_tablet into this view, which the view holders need in order to find their
     * children. It sets item_space as padding on all four sides. Turning off clipping to padding
     * lets the full-bleed image, which onLayout places at 0,0, draw across the padding.
     */
    public ItemPostTabletView(Context context) {
        super(context);
        // Assigned here rather than at its declaration. Field initialisers run before this line.
        imageCallback = new ImageLoadListener(this, (byte) 2);
        this.layout = ImageLayout.NO_IMAGE;
        LayoutInflater.from(getContext()).inflate(R.layout.item_post_tablet, this);
        int i = getResources().getDimensionPixelSize(R.dimen.item_space);
        setPadding(i, i, i, i);
        setClipToPadding(false);
    }

    /**
     * Casts the child's layout params without a check, so every child passed in must use
     * MarginLayoutParams, or the cast fails.
     */
    public static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        return (ViewGroup.MarginLayoutParams) layoutParams;
    }

    /**
     * Opens the overflow menu for the item, in the activity that hosts the view, anchored on the
     * card's overflow button.
     */
    public static final void showOverflowMenu(ItemPostTabletView view, Section section, FeedItem item) {
        CommonUtils.showItemOverflowMenu(new ActionRequest(ToastUtils.findActivity(view), section, "layout", false, 24),
                new CoreActionTask(item, view.getOverflowButton(), true));
    }

    @Override
    public final void onMeasure(int spec_mode_width, int spec_mode_height) {
        // The spec sizes are used whatever their mode, and the card always reports them as its
        // measured size in the listed arrangements.
        int contentWidth = View.MeasureSpec.getSize(spec_mode_width);
        int contentHeight = View.MeasureSpec.getSize(spec_mode_height);
        int availableWidth = (contentWidth - getPaddingLeft()) - getPaddingRight();
        int availableHeight = (contentHeight - getPaddingTop()) - getPaddingBottom();
        // Sizes are converted to dp so that they can be compared with fixed thresholds.
        float density = getResources().getDisplayMetrics().density;
        float contentWidthDp = ((float) availableWidth) / density;
        float contentHeightDp = ((float) availableHeight) / density;
        int titleLength = getTitleTextView().getText().length();
        // A small title is chosen if the width is under 300dp, the height is under 271dp, or the
        // title is over 100 characters. A large title needs more than 500dp of width, more than
        // 271dp of height and under 60 characters. Everything else is normal. At 600x400dp, a
        // 50-character title is large and an 80-character title is normal. At 280dp wide, the
        // title is always small.
        int titleTextResId = contentWidthDp < 300.0f || contentHeightDp < 271.0f || titleLength > 100
                ? R.dimen.section_post_title_small_tablet
                : (contentWidthDp > 500.0f && contentHeightDp > 271.0f && titleLength < 60)
                        ? R.dimen.section_post_title_large : R.dimen.section_post_title_normal_tablet;
        // Unit 0 is pixels, which matches getDimensionPixelSize.
        getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(titleTextResId));
        Image availableImage = getItem().getAvailableImage();

        // Pick the arrangement from the available space and the image proportions
        ImageLayout imageLayout;
        // NO_IMAGE is used when either free dimension is zero or the image lacks an original size.
        // This also keeps the ratio maths below from dividing by zero.
        if (availableWidth > 0 && availableHeight > 0 && availableImage != null && availableImage.getOriginal_width() > 0
                && availableImage.getOriginal_height() > 0) {
            if (this.mustFullBleed) {
                imageLayout = this.oneUp ? ImageLayout.FULL_BLEED_ONE_UP : ImageLayout.FULL_BLEED;
            } else {
                int oW = availableImage.getOriginal_width();
                int oH = availableImage.getOriginal_height();
                float imageWidth = oW;
                // Tests whether the container's aspect ratio exceeds twice the image's. For
                // 1000x500 free space (ratio 2), a square image gives 2/1 = 2, so the result is
                // false. A 3:4 portrait image gives 2/0.75 ≈ 2.67, so the result is true.
                boolean wideImage = ((float) availableWidth) / ((float) availableHeight) / (imageWidth / oH) > 2.0f;
                // Scales the image to the full free width and checks the height left below it, in
                // dp, against 240. For 1000x1500 px of free space at density 2 and a 2000x1000
                // image, the scaled height is 1000*1000/2000 = 500, which leaves (1500−500)/2 =
                // 500dp, so the result is true.
                boolean roomBelowImage = (((float) availableHeight) - oH * availableWidth / imageWidth) / density > 240.0f;
                // Requires a landscape image whose original pixel width exceeds a third of the
                // free width.
                boolean topBarImage = oW > oH && imageWidth > ((float) availableWidth) / 3.0f;
                // IMAGE_TOP needs both roomBelowImage and topBarImage. Otherwise a wide image gets
                // IMAGE_RIGHT_FULL_HEIGHT and any other image gets IMAGE_RIGHT. The 2000x1000
                // image in 1000x1500 px of space is landscape and 2000 > 333, so it gets
                // IMAGE_TOP.
                imageLayout = roomBelowImage && topBarImage ? ImageLayout.IMAGE_TOP
                        : wideImage ? ImageLayout.IMAGE_RIGHT_FULL_HEIGHT : ImageLayout.IMAGE_RIGHT;
            }
        } else {
            imageLayout = ImageLayout.NO_IMAGE;
        }
        // Stored so that onLayout places the children the same way they were measured.
        this.layout = imageLayout;
        // Margins are cleared on every pass so that margins from an earlier arrangement do not
        // carry over. Each case then sets only the margins it needs.
        getMarginLayoutParams(getTitleTextView()).setMargins(0, 0, 0, 0);
        getMarginLayoutParams(getExcerptTextView()).setMargins(0, 0, 0, 0);
        getMarginLayoutParams(getButtonsContainerView()).setMargins(0, 0, 0, 0);

        switch (this.layout) {
            // The buttons are measured first, so the title's width can exclude them. The header
            // height is the taller of the title and the buttons. The excerpt gets whatever height
            // is left after the header and the attribution.
            case NO_IMAGE: {
                getAttributionView().setInverted(false);
                Logger3.setIconInverted(getFlipButton(), false);
                Logger3.setIconInverted(getOverflowButton(), false);
                getTitleTextView().setTextColor(textPrimaryColor);
                getMarginLayoutParams(getButtonsContainerView()).setMargins(getGap(), 0, 0, 0);
                measureChildView(getButtonsContainerView(), spec_mode_width, spec_mode_height);
                measureChildWithMargins(getTitleTextView(), spec_mode_width,
                        LayoutUtils.getWidthWithMargins(getButtonsContainerView()), spec_mode_height, 0);
                measureChildView(getAttributionView(), spec_mode_width, spec_mode_height);
                int headerHeight = Math.max(LayoutUtils.getHeightWithMargins(getButtonsContainerView()),
                        LayoutUtils.getHeightWithMargins(getTitleTextView()));
                int usedHeight = LayoutUtils.getHeightWithMargins(getAttributionView()) + headerHeight;
                measureChildWithMargins(getExcerptTextView(), spec_mode_width, 0, spec_mode_height, usedHeight);
                break;
            }
            // The attribution, the icons and the title are drawn over the image, so the image gets
            // a darkening foreground and those views use inverted styling.
            case FULL_BLEED: {
                FLMediaViewGroup imageView = getImageView();
                imageView.setMediaViewGroupForeground(new ColorDrawable(getContext().getColor(R.color.image_foreground_darkening)));
                getAttributionView().setInverted(true);
                Logger3.setIconInverted(getFlipButton(), true);
                Logger3.setIconInverted(getOverflowButton(), true);
                getTitleTextView().setTextColor(getColorTitleInverted());
                getMarginLayoutParams(getExcerptTextView()).topMargin = getGap();
                getMarginLayoutParams(getButtonsContainerView()).setMargins(getGap(), 0, 0, getGap());
                // The width is exactly contentWidth, padding included, so the image spans the
                // whole card. Its height is at most 4/5 of the full height, for example 800 of
                // 1000.
                LayoutUtils.measure(getImageView(), View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(contentHeight * 4 / 5, View.MeasureSpec.AT_MOST), 0);
                measureChildView(getImageAttributionTextView(), spec_mode_width, spec_mode_height);
                int imageHeight = LayoutUtils.getHeightWithMargins(getImageView());
                int usedHeight = LayoutUtils.getHeightWithMargins(getImageAttributionTextView()) + imageHeight;
                // The excerpt is exactly availableWidth wide. It is measured against the image
                // block's height plus the bottom padding.
                LayoutUtils.measure(getExcerptTextView(), View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.AT_MOST), getPaddingBottom() + usedHeight);
                measureChildView(getButtonsContainerView(), spec_mode_width, spec_mode_height);
                // The attribution's width excludes the buttons, because the two share a row along
                // the image's bottom edge.
                measureChildWithMargins(getAttributionView(), spec_mode_width,
                        LayoutUtils.getWidthWithMargins(getButtonsContainerView()), spec_mode_height, 0);
                measureChildView(getTitleTextView(), spec_mode_width, spec_mode_height);
                break;
            }
            case FULL_BLEED_ONE_UP: {
                FLMediaViewGroup imageView = getImageView();
                imageView.setMediaViewGroupForeground(new ColorDrawable(getContext().getColor(R.color.image_foreground_darkening)));
                getAttributionView().setInverted(false);
                Logger3.setIconInverted(getFlipButton(), true);
                Logger3.setIconInverted(getOverflowButton(), true);
                getTitleTextView().setTextColor(textPrimaryColor);
                getMarginLayoutParams(getTitleTextView()).topMargin = getGap();
                getMarginLayoutParams(getExcerptTextView()).topMargin = getGap();
                getMarginLayoutParams(getButtonsContainerView()).bottomMargin = getGap();
                measureChildView(getButtonsContainerView(), spec_mode_width, spec_mode_height);
                // Every text view in this case shares one exact half-width spec. For example, with
                // availableWidth 1000 and a gap of 16, the spec is exactly 492. This lets the
                // columns sit side by side.
                int halfWidthSpec = View.MeasureSpec.makeMeasureSpec((availableWidth - getGap()) / 2, View.MeasureSpec.EXACTLY);
                LayoutUtils.measure(getAttributionView(), halfWidthSpec, spec_mode_height, 0);
                int attributionHeight = LayoutUtils.getHeightWithMargins(getAttributionView());
                LayoutUtils.measure(getTitleTextView(), halfWidthSpec, spec_mode_height, attributionHeight);
                int usedHeight = LayoutUtils.getHeightWithMargins(getTitleTextView()) + attributionHeight;
                // The image is exactly contentWidth wide, with the title and attribution heights
                // reserved.
                LayoutUtils.measure(getImageView(), View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                        spec_mode_height, usedHeight);
                // The height left under the image, minus the bottom padding, caps the image
                // attribution and the excerpt.
                int remainingHeightSpec = View.MeasureSpec.makeMeasureSpec(contentHeight
                        - LayoutUtils.getHeightWithMargins(getImageView()) - getPaddingBottom(), View.MeasureSpec.AT_MOST);
                LayoutUtils.measure(getImageAttributionTextView(), halfWidthSpec, remainingHeightSpec, 0);
                LayoutUtils.measure(getExcerptTextView(), halfWidthSpec, remainingHeightSpec,
                        LayoutUtils.getHeightWithMargins(getImageAttributionTextView()));
                break;
            }
            // The image is exactly availableWidth wide and at most 3/5 of availableHeight tall,
            // for example 600 of 1000. The attribution, the title row and the excerpt are each
            // measured with the height above them counted as used.
            case IMAGE_TOP: {
                getImageView().setMediaViewGroupForeground(null);
                getAttributionView().setInverted(false);
                Logger3.setIconInverted(getFlipButton(), false);
                Logger3.setIconInverted(getOverflowButton(), false);
                getTitleTextView().setTextColor(textPrimaryColor);
                getMarginLayoutParams(getTitleTextView()).topMargin = getGap();
                getMarginLayoutParams(getButtonsContainerView()).setMargins(getGap(), getGap(), 0, 0);
                LayoutUtils.measure(getImageView(), View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(availableHeight * 3 / 5, View.MeasureSpec.AT_MOST), 0);
                measureChildView(getImageAttributionTextView(), spec_mode_width, spec_mode_height);
                int imageHeight = LayoutUtils.getHeightWithMargins(getImageView());
                int imageBlockHeight = LayoutUtils.getHeightWithMargins(getImageAttributionTextView()) + imageHeight;
                measureChildWithMargins(getAttributionView(), spec_mode_width, 0, spec_mode_height, imageBlockHeight);
                int aboveTitleHeight = imageBlockHeight + LayoutUtils.getHeightWithMargins(getAttributionView());
                measureChildView(getButtonsContainerView(), spec_mode_width, spec_mode_height);
                measureChildWithMargins(getTitleTextView(), spec_mode_width,
                        LayoutUtils.getWidthWithMargins(getButtonsContainerView()), spec_mode_height, aboveTitleHeight);
                int usedHeight = aboveTitleHeight + Math.max(LayoutUtils.getHeightWithMargins(getButtonsContainerView()),
                        LayoutUtils.getHeightWithMargins(getTitleTextView()));
                measureChildWithMargins(getExcerptTextView(), spec_mode_width, 0, spec_mode_height, usedHeight);
                break;
            }
            case IMAGE_RIGHT: {
                getImageView().setMediaViewGroupForeground(null);
                getAttributionView().setInverted(false);
                Logger3.setIconInverted(getFlipButton(), false);
                Logger3.setIconInverted(getOverflowButton(), false);
                getTitleTextView().setTextColor(textPrimaryColor);
                getMarginLayoutParams(getButtonsContainerView()).setMargins(getGap(), 0, 0, 0);
                measureChildView(getButtonsContainerView(), spec_mode_width, spec_mode_height);
                measureChildView(getAttributionView(), spec_mode_width, spec_mode_height);
                int attributionHeight = LayoutUtils.getHeightWithMargins(getAttributionView());
                measureChildWithMargins(getTitleTextView(), spec_mode_width,
                        LayoutUtils.getWidthWithMargins(getButtonsContainerView()), spec_mode_height, attributionHeight);
                int headerHeight = attributionHeight + Math.max(LayoutUtils.getHeightWithMargins(getButtonsContainerView()),
                        LayoutUtils.getHeightWithMargins(getTitleTextView()));
                // The image may take up to half of the width left after the gap, and all the
                // height below the header.
                int imageWidth = (availableWidth - getGap()) / 2;
                int imageHeight = availableHeight - headerHeight;
                float maxImageWidth = imageWidth;
                float maxImageHeight = imageHeight;
                float aspectRatio = availableImage.aspectRatio();
                // Fit the image into the right half below the header, keeping its aspect ratio
                if (aspectRatio >= maxImageWidth / maxImageHeight) {
                    imageHeight = (int) (maxImageWidth / aspectRatio);
                } else {
                    imageWidth = (int) (maxImageHeight * aspectRatio);
                    if (imageWidth < 120) {
                        getImageView().setVisibility(View.GONE);
                        getImageAttributionTextView().setVisibility(View.GONE);
                    }
                }
                LayoutUtils.measure(getImageView(), View.MeasureSpec.makeMeasureSpec(imageWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(imageHeight, View.MeasureSpec.EXACTLY), 0);
                int measuredImageWidth = LayoutUtils.getWidthWithMargins(getImageView());
                int measuredImageHeight = LayoutUtils.getHeightWithMargins(getImageView());
                LayoutUtils.measure(getImageAttributionTextView(), View.MeasureSpec.makeMeasureSpec(measuredImageWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST), headerHeight + measuredImageHeight);
                // Let the excerpt flow around the image in the top right corner
                getExcerptTextView().setExclusion(FloatSide.TOP_RIGHT, availableWidth - (getGap() + measuredImageWidth),
                        LayoutUtils.getHeightWithMargins(getImageAttributionTextView()) + measuredImageHeight);
                // The excerpt gets the full width, but only the height below the header.
                measureChildWithMargins(getExcerptTextView(), spec_mode_width, 0, spec_mode_height, headerHeight);
                break;
            }
            case IMAGE_RIGHT_FULL_HEIGHT: {
                // The buttons are drawn over the image, so the image is darkened and the icons are
                // inverted.
                getImageView().setMediaViewGroupForeground(new ColorDrawable(getContext().getColor(R.color.image_foreground_darkening)));
                getAttributionView().setInverted(false);
                Logger3.setIconInverted(getFlipButton(), true);
                Logger3.setIconInverted(getOverflowButton(), true);
                getTitleTextView().setTextColor(textPrimaryColor);
                getMarginLayoutParams(getButtonsContainerView()).setMargins(0, getGap(), getGap(), 0);
                // Measure buttons
                measureChildView(getButtonsContainerView(), spec_mode_width, spec_mode_height);

                // Both the image and its attribution are capped at half the width left after the
                // gap, and at the full free height.
                int wrapContentForSplitX = View.MeasureSpec.makeMeasureSpec((availableWidth - getGap()) / 2, View.MeasureSpec.AT_MOST);
                int wrapContentForSplitY = View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST);

                // Measure the image first, so that attribution text knows how wide it should be
                LayoutUtils.measure(getImageAttributionTextView(), wrapContentForSplitX, wrapContentForSplitY, 0);
                // The attribution's first measure only provides its height, which is reserved
                // below the image.
                LayoutUtils.measure(getImageView(), wrapContentForSplitX, wrapContentForSplitY,
                        LayoutUtils.getHeightWithMargins(getImageAttributionTextView()));
                int imageWidth = LayoutUtils.getWidthWithMargins(getImageView());
                // The attribution is measured again, capped at the image's actual width, so it
                // never overhangs the image.
                LayoutUtils.measure(getImageAttributionTextView(), View.MeasureSpec.makeMeasureSpec(imageWidth, View.MeasureSpec.AT_MOST),
                        wrapContentForSplitY, 0);

                // The title, the attribution row and the excerpt are stacked in the width that
                // remains beside the image and the gap.
                int imageRightmostX = getGap() + imageWidth;
                measureChildWithMargins(getAttributionView(), spec_mode_width, imageRightmostX, spec_mode_height, 0);
                int attributionHeight = LayoutUtils.getHeightWithMargins(getAttributionView());
                measureChildWithMargins(getTitleTextView(), spec_mode_width, imageRightmostX, spec_mode_height, attributionHeight);
                int usedHeight = attributionHeight + LayoutUtils.getHeightWithMargins(getTitleTextView());
                measureChildWithMargins(getExcerptTextView(), spec_mode_width, imageRightmostX, spec_mode_height, usedHeight);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Reports the spec sizes unchanged.
        setMeasuredDimension(contentWidth, contentHeight);
    }

    public final boolean getMustFullBleed() {
        return mustFullBleed;
    }

    @Override
    public final boolean isFullBleed() {
        return mustFullBleed;
    }

    @Override
    public final boolean canShowImage(int measuredWidth) {
        return false;
    }

    /**
     * Only stores the flag. The new value takes effect at the next measure pass, and this setter
     * does not request one.
     */
    public final void setMustFullBleed(boolean mustFullBleed) {
        this.mustFullBleed = mustFullBleed;
    }

    /**
     * Like setMustFullBleed, this only stores the flag, and the new value takes effect at the next
     * measure pass.
     */
    public final void setOneUp(boolean oneUp) {
        this.oneUp = oneUp;
    }

    @Override
    public ItemPostTabletView getView() {
        return this;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int contentRight = right - left - getPaddingRight();
        int contentBottom = bottom - top - getPaddingBottom();
        switch (layout) {
            case NO_IMAGE: {
                // The title and the buttons share the top row. The attribution goes below the
                // taller of the two, and the excerpt below the attribution.
                int titleBottom = Math.max(LayoutUtils.layoutTop(getTitleTextView(), paddingTop, paddingLeft, contentRight, 8388611),
                        LayoutUtils.layoutTop(getButtonsContainerView(), paddingTop, paddingLeft, contentRight, 8388613)) + paddingTop;
                int attributionBottom = LayoutUtils.layoutTop(getAttributionView(), titleBottom, paddingLeft, contentRight, 1) + titleBottom;
                LayoutUtils.layoutTop(getExcerptTextView(), attributionBottom, paddingLeft, contentRight, 1);
                return;
            }
            case FULL_BLEED: {
                // The image is placed at 0,0 regardless of padding, which the disabled padding
                // clipping lets show.
                int imageBottom = getImageView().getMeasuredHeight();
                getImageView().layout(0, 0, getImageView().getMeasuredWidth(), imageBottom);
                // The attribution and the buttons are bottom-aligned to the image's edge. The
                // title ends above the taller of them, which is imageBottom minus that height.
                int titleBottom = imageBottom - Math.max(LayoutUtils.layoutBottom(getAttributionView(), imageBottom, paddingLeft, contentRight,
                        8388611), LayoutUtils.layoutBottom(getButtonsContainerView(), imageBottom, paddingLeft, contentRight, 8388613));
                LayoutUtils.layoutBottom(getTitleTextView(), titleBottom, paddingLeft, contentRight, 8388611);
                // The image attribution goes under the image, and the excerpt under the image
                // attribution.
                int imageAttributionBottom = LayoutUtils.layoutTop(getImageAttributionTextView(), imageBottom, paddingLeft, contentRight, 8388613)
                        + imageBottom;
                LayoutUtils.layoutTop(getExcerptTextView(), imageAttributionBottom, paddingLeft, contentRight, 1);
                return;
            }
            case FULL_BLEED_ONE_UP: {
                int imageBottom = getImageView().getMeasuredHeight();
                getImageView().layout(0, 0, getImageView().getMeasuredWidth(), imageBottom);
                // The buttons sit on the image's bottom edge. The title column and the
                // image-attribution column both start at the image's bottom, and the half-width
                // measure keeps them side by side.
                LayoutUtils.layoutBottom(getButtonsContainerView(), imageBottom, paddingLeft, contentRight, 8388613);
                int titleBottom = LayoutUtils.layoutTop(getTitleTextView(), imageBottom, paddingLeft, contentRight, 8388611) + imageBottom;
                LayoutUtils.layoutTop(getAttributionView(), titleBottom, paddingLeft, contentRight, 8388611);
                int imageAttributionBottom = LayoutUtils.layoutTop(getImageAttributionTextView(), imageBottom, paddingLeft, contentRight, 8388613)
                        + imageBottom;
                LayoutUtils.layoutTop(getExcerptTextView(), imageAttributionBottom, paddingLeft, contentRight, 8388613);
                return;
            }
            case IMAGE_TOP: {
                // Stacks the image, its attribution, the title row with the buttons, the
                // attribution, and finally the excerpt.
                int imageBottom = LayoutUtils.layoutTop(getImageView(), paddingTop, paddingLeft, contentRight, 1) + paddingTop;
                int imageAttributionBottom = LayoutUtils.layoutTop(getImageAttributionTextView(), imageBottom, paddingLeft, contentRight, 8388613)
                        + imageBottom;
                int titleBottom = Math.max(LayoutUtils.layoutTop(getTitleTextView(), imageAttributionBottom, paddingLeft, contentRight, 8388611),
                        LayoutUtils.layoutTop(getButtonsContainerView(), imageAttributionBottom, paddingLeft, contentRight, 8388613))
                        + imageAttributionBottom;
                int attributionBottom = LayoutUtils.layoutTop(getAttributionView(), titleBottom, paddingLeft, contentRight, 1) + titleBottom;
                LayoutUtils.layoutTop(getExcerptTextView(), attributionBottom, paddingLeft, contentRight, 1);
                return;
            }
            case IMAGE_RIGHT: {
                int titleBottom = Math.max(LayoutUtils.layoutTop(getTitleTextView(), paddingTop, paddingLeft, contentRight, 8388611),
                        LayoutUtils.layoutTop(getButtonsContainerView(), paddingTop, paddingLeft, contentRight, 8388613)) + paddingTop;
                int attributionBottom = LayoutUtils.layoutTop(getAttributionView(), titleBottom, paddingLeft, contentRight, 1) + titleBottom;
                LayoutUtils.layoutTop(getExcerptTextView(), attributionBottom, paddingLeft, contentRight, 1);
                // The image starts at the same top as the excerpt, which wraps around it through
                // the cutout set during measure. The image attribution sits under the image.
                int imageBottom = LayoutUtils.layoutTop(getImageView(), attributionBottom, paddingLeft, contentRight, 8388613) + attributionBottom;
                LayoutUtils.layoutTop(getImageAttributionTextView(), imageBottom, paddingLeft, contentRight, 8388613);
                return;
            }
            case IMAGE_RIGHT_FULL_HEIGHT: {
                // The text column stacks down from the top padding. The image is also top-aligned,
                // the image attribution is bottom-aligned to contentBottom, and the buttons are
                // placed at the top with the same gravity argument as the image, matching the
                // inverted icons and darkened image.
                int titleBottom = LayoutUtils.layoutTop(getTitleTextView(), paddingTop, paddingLeft, contentRight, 8388611) + paddingTop;
                int attributionBottom = LayoutUtils.layoutTop(getAttributionView(), titleBottom, paddingLeft, contentRight, 8388611) + titleBottom;
                LayoutUtils.layoutTop(getExcerptTextView(), attributionBottom, paddingLeft, contentRight, 8388611);
                LayoutUtils.layoutTop(getImageView(), paddingTop, paddingLeft, contentRight, 8388613);
                LayoutUtils.layoutBottom(getImageAttributionTextView(), contentBottom, paddingLeft, contentRight, 8388613);
                LayoutUtils.layoutTop(getButtonsContainerView(), paddingTop, paddingLeft, contentRight, 8388613);
                return;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
