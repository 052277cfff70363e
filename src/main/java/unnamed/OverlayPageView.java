/*
 * Displays one carousel page for a feed item. bind stores the item and host, may add a full-page
 * background image for single-page image items, and then builds overlay views from the item's
 * overlay customizations that target this page. Image overlays load through ImageLoader and are
 * kept in overlayViews so setCarouselPageActive can reach them. Text overlays get a typeface,
 * colour and scaled size but are not kept. Each overlay is placed by FrameLayout gravity and by
 * margins scaled from its insets. setIndex, topOffset and screenHeight must be set before bind,
 * because setOverlays reads them once while it builds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLStaticTextView;
import flipboard.model.FeedItem;
import flipboard.model.Image;
import flipboard.model.OverlayCustomizations;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class OverlayPageView extends FrameLayout implements CarouselPage, CarouselPageActivatable {
    /**
     * Fixed padding of 12 that is added to every inset before the inset is scaled into a margin.
     */
    public final byte basePadding;
    public FeedItem item;
    public Section host;
    /**
     * Starts at -1. setOverlays keeps only overrides whose target multipage index equals this
     * value, so an unset page matches only overrides that target -1.
     */
    public int pageIndex;
    /**
     * Starts as the display's pixel height. Together with topOffset it sets the height that
     * margins and image overlay heights scale against.
     */
    public int screenHeight;
    /**
     * Holds only image overlays. setCarouselPageActive casts every entry to FLMediaView, so a text
     * view added here would make that cast fail.
     */
    public List overlayViews;
    /**
     * Multiplies each overlay font size before truncation to int, e.g. 20 becomes 18 and 15
     * becomes 13 (from 13.5).
     */
    public final double textScale;
    /**
     * Height reserved at the top of the page. It is subtracted from screenHeight for margin
     * scaling and pushed into small top margins of top-aligned overlays.
     */
    public int topOffset;

    public OverlayPageView(Context context) {
        super(context);
        this.pageIndex = -1;
        this.screenHeight = ViewUtils.displayMetrics.heightPixels;
        this.basePadding = 12;
        this.textScale = 0.9d;
        this.overlayViews = java.util.Collections.emptyList();
        // The background starts fully transparent (colour 0). bind may replace it with a fill
        // taken from the image's colours.
        setBackground(new ColorDrawable(0));
    }

    /**
     * Adds one child per matching override in list order, so later overrides draw above earlier
     * ones. An override with an image is built as an image even if it also has text. One with
     * neither gets no view and no layout work.
     */
    private final void setOverlays(List overlays) {
        Iterator it = overlays.iterator();
        while (it.hasNext()) {
            OverlayCustomizations override = (OverlayCustomizations) it.next();

            // ignore this override if the target index differs from our page index
            if (override.getTargetMultipageIndex() != pageIndex) {
                continue;
            }

            View view = null;
            if (override.getImage() != null) {
                FLMediaView flImageView = new FLMediaView((Context) Objects.requireNonNull(getContext()));
                view = flImageView;
                // noCrop images use CENTER_INSIDE, which scales down to fit but never up. Only the
                // other branch also passes a scale type to the load request.
                if (override.getImage().getNoCrop()) {
                    flImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageRequestBuilder load = ImageLoader.with(getContext());
                    load.setImage(override.getImage());
                    load.into(flImageView);
                } else {
                    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                    flImageView.setScaleType(scaleType);
                    ImageRequestBuilder load = ImageLoader.with(getContext());
                    load.setImage(override.getImage());
                    load.scaleType = scaleType;
                    load.into(flImageView);
                }

                // Only this branch appends to overlayViews, which keeps the FLMediaView cast in
                // setCarouselPageActive valid.
                overlayViews = kotlin.collections.CollectionsKt.plus(overlayViews, view);
            } else if (override.getText() != null) {
                FLStaticTextView textView = new FLStaticTextView(getContext(), null);
                view = textView;
                textView.setText(override.getText());
                // A typeface is chosen only when both weight and type are present; otherwise the
                // view keeps its default. Weight picks the family and type refines it: medium with
                // condensed, and bold or an unknown weight with serif, get their variants, while
                // light and black ignore the type.
                if (override.getFontWeight() != null && override.getFontType() != null) {
                    AppSessionManager manager = AppSessionManager.instance;
                    String fontWeight = override.getFontWeight();
                    String fontType = override.getFontType();

                    Typeface variedTypeface;
                    fontWeight.getClass();
                    fontType.getClass();
                    switch (fontWeight) {
                        case "light":
                            variedTypeface = (Typeface) manager.lightTypeface.getValue();
                            break;
                        case "black":
                            variedTypeface = (Typeface) manager.blackTypeface.getValue();
                            break;
                        case "medium":
                            if (fontType.equals("condensed")) {
                                variedTypeface = (Typeface) manager.mediumCondensedTypeface.getValue();
                            } else {
                                variedTypeface = manager.getMediumTypeface();
                            }
                            break;
                        case "bold":
                            if (fontType.equals("serif")) {
                                variedTypeface = manager.getBoldSerifTypeface();
                            } else {
                                variedTypeface = manager.getBoldTypeface();
                            }
                            break;
                        default:
                            if (fontType.equals("serif")) {
                                variedTypeface = (Typeface) manager.normalSerifTypeface.getValue();
                            } else {
                                variedTypeface = manager.getDefaultTypeface();
                            }
                            break;
                    }
                    textView.setTypeface(variedTypeface);
                }

                textView.setLineSpacingMultiplier(override.getLineHeightMultiple());
                // Text colour is always the white resource, whatever the override says.
                textView.setTextColor(getContext().getColor(R.color.text_white));
                // Font size is scaled by textScale and truncated, e.g. 15 * 0.9 = 13.5 gives 13.
                textView.setTextSizeDp(1, (int) ((double) override.getFontSize() * this.textScale));
            }

            // An override with neither image nor text ends here and adds nothing.
            if (view == null) {
                continue;
            }

            String clickOutURL = override.getClickOutURL();
            if (clickOutURL != null) {
                view.setOnClickListener(new ClickOutHandler(this, clickOutURL, (byte) 25));
            }

            // Vertical alignment maps to Gravity TOP (48), CENTER_VERTICAL (16) or BOTTOM (80). A
            // missing or unknown value leaves 0, so the top-offset rule below applies only to an
            // explicit "top".
            int baseGravity = 0;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            String verticalAlignment = override.getVerticalAlignment();
            if (verticalAlignment != null) {
                int alignment = 0;
                switch (verticalAlignment) {
                    case "top":
                        alignment = Gravity.TOP;
                        break;
                    case "center":
                        alignment = Gravity.CENTER_VERTICAL;
                        break;
                    case "bottom":
                        alignment = Gravity.BOTTOM;
                        break;
                }

                baseGravity = 0 | alignment;
            }

            // Horizontal alignment maps to CENTER_HORIZONTAL (1), LEFT (3) or RIGHT (5), and the
            // final gravity is the OR of both axes.
            int horizontal = 0;
            String horizontalAlignment = override.getHorizontalAlignment();
            if (horizontalAlignment != null) {
                switch (horizontalAlignment) {
                    case "center":
                        horizontal = Gravity.CENTER_HORIZONTAL;
                        break;
                    case "left":
                        horizontal = Gravity.LEFT;
                        break;
                    case "right":
                        horizontal = Gravity.RIGHT;
                        break;
                }
            }

            layoutParams.gravity = baseGravity | horizontal;
            float leftInset = override.getLeftInset();
            float rightInset = override.getRightInset();
            // When an overlay is centred horizontally, images drop their side insets. Text uses
            // the larger inset on both sides, so left 10 and right 30 both become 30.
            if (horizontal == 1) {
                if (override.getImage() != null) {
                    rightInset = 0.0f;
                    leftInset = 0.0f;
                } else if (rightInset > leftInset) {
                    leftInset = rightInset;
                } else {
                    rightInset = leftInset;
                }
            }
            // Insets scale by the visible share of the display. With 1920 pixels and topOffset
            // 120, targetHeight is 1800 and insetScale is 0.9375.
            float targetHeight = this.screenHeight - this.topOffset;
            float insetScale = targetHeight / ViewUtils.displayMetrics.heightPixels;
            float basePaddingPx = this.basePadding;
            // Side margins add basePadding and go through scaleToScreenWidth. Only the vertical
            // margins use insetScale.
            layoutParams.leftMargin = ViewUtils.scaleToScreenWidth(basePaddingPx + leftInset);
            layoutParams.rightMargin = ViewUtils.scaleToScreenWidth(basePaddingPx + rightInset);
            // A vertical margin is (inset * insetScale + 12) * targetHeight / 667. For example,
            // topInset 20 with insetScale 1 and targetHeight 1334 gives (20 + 12) * 2 = 64.
            int topMargin = Math.round(((override.getTopInset() * insetScale) + basePaddingPx) * targetHeight / 667.0f);
            // For top-aligned overlays, a margin smaller than topOffset has topOffset added to it.
            // A margin of 40 with offset 120 becomes 160, while 130 stays 130.
            if (baseGravity == Gravity.TOP) {
                int i = this.topOffset;
                if (topMargin < i) {
                    topMargin += i;
                }
            }
            layoutParams.topMargin = topMargin;
            layoutParams.bottomMargin = Math.round(((override.getBottomInset() * insetScale) + basePaddingPx) * targetHeight / 667.0f);
            // The explicit size is used only when both max width and max height are positive.
            // Otherwise image overlays are sized from their original dimensions, and text overlays
            // keep wrap-content (-2).
            if (!(override.getImageMaxWidth() > 0.0f && override.getImageMaxHeight() > 0.0f)) {
                if (override.getImage() != null) {
                    int originalWidth = override.getImage().getOriginal_width();
                    float scaledToInHeight = 2001.0f / override.getImage().getOriginal_height();
                    float scaledToInWidth = 1125.0f / originalWidth;
                    // Scale is 1 when the image fits within 1125 by 2001; otherwise it is the
                    // smaller ratio. A 2250 x 1000 image gives ratios 0.5 and 2.001, so scale is
                    // 0.5 and the width argument is 2250 * 0.5 / 3 = 375. With screenHeight 1334,
                    // the height is round(166.67 * 2) = 333.
                    float scale = (scaledToInHeight >= 1.0f && scaledToInWidth >= 1.0f) ? 1.0f : Math.min(scaledToInHeight, scaledToInWidth);
                    layoutParams.width = ViewUtils.scaleToScreenWidth((override.getImage().getOriginal_width() * scale) / 3.0f);
                    layoutParams.height = Math.round(((override.getImage().getOriginal_height() * scale) / 3.0f) * this.screenHeight / 667.0f);
                }
            } else {
                layoutParams.width = ViewUtils.scaleToScreenWidth(override.getImageMaxWidth());
                // Max height scales by screenHeight / 667, not by targetHeight as the margins do.
                layoutParams.height = Math.round((override.getImageMaxHeight() * this.screenHeight) / 667.0f);
            }

            this.addView(view, layoutParams);
        }
    }

    @Override
    public final boolean isPagingEnabled(int i) {
        return false;
    }

    @Override
    public FeedItem getItem() {
        FeedItem item = this.item;
        if (item == null) {
            GsonHelper.throwUninitialized("feedItem");
            throw null;
        }

        return item;
    }

    @Override
    public final boolean isZoomEnabled() {
        return false;
    }

    @Override
    public void setCarouselPageActive(boolean active) {
        Iterator it = overlayViews.iterator();
        while (it.hasNext()) {
            ((FLMediaView) it.next()).setActive(active);
        }
    }

    /**
     * Must run before bind, because setOverlays filters overrides by this index during binding.
     */
    public final void setIndex(int i) {
        this.pageIndex = i;
    }

    @Override
    public OverlayPageView getView() {
        return this;
    }

    @Override
    public final void bind(Section section, Section host, FeedItem feedItem) {
        host.getClass();
        feedItem.getClass();
        this.item = feedItem;
        this.host = host;
        // Only image items that are not multi-page get a background image view.
        if (feedItem.isImage() && !feedItem.isMultiPage()) {
            Image image = feedItem.getImage();
            Integer width = null;
            Integer height = image != null ? image.getOriginal_height() : null;
            Image image2 = feedItem.getImage();
            if (image2 != null) {
                width = image2.getOriginal_width();
            }

            // Despite its name, this holds a height, screenHeight plus topOffset, which serves as
            // the screen height in the aspect comparison below.
            int backgroundColor = screenHeight + topOffset;
            int screenWidth = ViewUtils.displayMetrics.widthPixels;
            FLMediaView flImageView = new FLMediaView((Context) Objects.requireNonNull(getContext()));
            ImageRequestBuilder load = ImageLoader.with(getContext());
            load.setImage(feedItem.getImage());
            if (width != null && height != null) {
                // If the image is wider in shape than the screen, it is scaled to the screen
                // height; otherwise it is scaled to the width. For example, 1000 x 500 on 1080 x
                // 1920 gives 2 > 0.5625, so scale is 1920 / 500 = 3.84.
                boolean heightBigger = (((float) width.intValue()) * 1.0f) / ((float) height.intValue()) > (((float) screenWidth) * 1.0f) / ((float) backgroundColor);

                float scale;
                if (heightBigger) {
                    scale = ((float) backgroundColor) / ((float) height.intValue());
                } else {
                    scale = ((float) screenWidth) / ((float) width.intValue());
                }
                // When shouldCrop returns false, the image is fitted with FIT_CENTER and the page
                // background is set from its dominant colour.
                boolean zs = PreferencesOpener.shouldCrop(width, height, screenWidth, backgroundColor, scale, ViewUtils.dpToPx(25.0f, getContext()));
                if (!zs) {
                    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                    flImageView.setScaleType(scaleType);
                    load.scaleType = scaleType;
                    Image image3 = feedItem.getImage();
                    int[] colors = image3 != null ? image3.getDominantColors() : null;
                    if (colors == null) {
                        colors = new int[0];
                    }
                    // Opaque black (0xFF000000) is the fallback when the image reports no dominant
                    // colours.
                    int newColor = -16777216;
                    if (colors.length != 0) {
                        // composite the translucent black over the first dominant color
                        int checked = getContext().getColor(R.color.translucent_black_30);
                        int newColorWithAlpha = colors[0];
                        // Source-over blend per channel: out = a * overlay + (1 - a) * dominant,
                        // truncated to int. With a = 0.3, an overlay channel of 0 over 200 gives
                        // 140.
                        float alpha1 = (float) Color.alpha(checked) / 255.0f;
                        float alpha2 = 1.0f - alpha1;
                        float newR = alpha1 * (float) Color.red(checked) + alpha2 * (float) Color.red(newColorWithAlpha);
                        float newG = alpha1 * (float) Color.green(checked) + alpha2 * (float) Color.green(newColorWithAlpha);
                        float newB = alpha1 * (float) Color.blue(checked) + alpha2 * (float) Color.blue(newColorWithAlpha);
                        newColor = Color.rgb((int) newR, (int) newG, (int) newB);
                    }

                    setBackground(new ColorDrawable(newColor));
                }

                // The load starts after the scale-type decision, so the request carries FIT_CENTER
                // whenever it was chosen.
                load.into(flImageView);
            }

            // The background fills the page (MATCH_PARENT) and is added before setOverlays, so
            // overlays draw above it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            this.addView(flImageView, layoutParams);
        }

        // overlayViews is reset before rebuilding, and a null customization list is replaced by
        // an empty list.
        overlayViews = java.util.Collections.emptyList();
        List overlayCustomizations = feedItem.getOverlayCustomizations();
        if (overlayCustomizations == null) {
            overlayCustomizations = java.util.Collections.emptyList();
        }

        setOverlays(overlayCustomizations);
    }

}
