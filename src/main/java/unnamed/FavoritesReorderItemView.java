/*
 * Custom row view for reordering favorites. It places an image at the start; a title and title
 * icon above a personalize button in the middle; and a reorder handle and remove button at the
 * end. Child views come from DispatchHolder bindings, each resolved with the matching PropertyRef
 * entry. The constructor inflates the layout into this view. onMeasure sizes the fixed-width
 * children first and gives the title and personalize button the width that remains. onLayout
 * places children from both edges and mirrors them when the layout is right-to-left.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;

public final class FavoritesReorderItemView extends ActionBarBase {
    /**
     * The getters rely on these indexes: 0 image, 1 title text, 2 title icon, 3 personalize, 4
     * remove, 5 reorder handle.
     */
    public static final KProperty[] propertyRefs = {
            new PropertyReference1Impl(FavoritesReorderItemView.class, "itemImageView", "getItemImageView()Landroid/widget/ImageView;", 0),
            new PropertyReference1Impl(FavoritesReorderItemView.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(FavoritesReorderItemView.class, "titleIconView", "getTitleIconView()Landroid/view/View;", 0),
            new PropertyReference1Impl(FavoritesReorderItemView.class, "personalizeButton", "getPersonalizeButton()Landroid/view/View;", 0),
            new PropertyReference1Impl(FavoritesReorderItemView.class, "removeButton", "getRemoveButton()Landroid/widget/ImageView;", 0),
            new PropertyReference1Impl(FavoritesReorderItemView.class, "reorderHandleView", "getReorderHandleView()Landroid/view/View;", 0)};
    public final ReadOnlyProperty itemImage;
    public final ReadOnlyProperty titleText;
    public final ReadOnlyProperty titleIcon;
    private final ReadOnlyProperty personalizeButton;
    private final ReadOnlyProperty removeButton;
    public final ReadOnlyProperty reorderHandle;

    public FavoritesReorderItemView(Context context) {
        super(context);
        // The bindings are created before View.inflate adds the children. The getters are only
        // used later, in measure and layout.
        this.itemImage = ItemOrder.bindView(this, R.id.favorites_reorder_item_image);
        this.titleText = ItemOrder.bindView(this, R.id.favorites_reorder_item_title_text);
        this.titleIcon = ItemOrder.bindView(this, R.id.favorites_reorder_item_title_icon);
        this.personalizeButton = ItemOrder.bindView(this, R.id.favorites_reorder_item_personalize);
        this.removeButton = ItemOrder.bindView(this, R.id.favorites_remove_icon);
        this.reorderHandle = ItemOrder.bindView(this, R.id.favorites_reorder_icon);
        View.inflate(getContext(), R.layout.favorites_reorder_item_view, this);
        Context context2 = getContext();
        context2.getClass();
        // The background color comes from a theme attribute resolved against this view's context.
        setBackgroundColor(ToastUtils.resolveColor(R.attr.backgroundReducedContrast, context2));
    }

    public final ImageView getItemImageView() {
        return (ImageView) this.itemImage.getValue(this, propertyRefs[0]);
    }

    public final View getPersonalizeButton() {
        return (View) this.personalizeButton.getValue(this, propertyRefs[3]);
    }

    public final ImageView getRemoveButton() {
        return (ImageView) this.removeButton.getValue(this, propertyRefs[4]);
    }

    public final View getReorderHandleView() {
        return (View) this.reorderHandle.getValue(this, propertyRefs[5]);
    }

    public final View getTitleIconView() {
        return (View) this.titleIcon.getValue(this, propertyRefs[2]);
    }

    public final TextView getTitleTextView() {
        return (TextView) this.titleText.getValue(this, propertyRefs[1]);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. In that case the start edge is the
        // right side (x = width) and the end edge is 0.
        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int start = isRtl ? width : 0;
        // placeChild's return value is added to the start cursor, so the next child begins after
        // the image. Gravity 16 is Gravity.CENTER_VERTICAL.
        int textStart = start + LayoutUtils.placeChild(getItemImageView(), start, 0, height, Gravity.CENTER_VERTICAL, isRtl);
        int titleHeight = LayoutUtils.measuredHeight(getTitleTextView());
        int iconHeight = LayoutUtils.measuredHeight(getTitleIconView());
        int titleRowHeight = Math.max(titleHeight, iconHeight);
        int personalizeHeight = LayoutUtils.measuredHeight(getPersonalizeButton());
        // bottom of the vertically centered title/personalize block
        int blockBottom = height - ((height - titleRowHeight) - personalizeHeight) / 2;
        // Worked example: height 100, title 20, icon 24, personalize 30 gives titleRowHeight 24 and blockBottom = 100
        // - (100 - 24 - 30) / 2 = 77. The personalize button's bottom sits at 77, and the title
        // row's bottom at 47.
        LayoutUtils.placeChild(getPersonalizeButton(), textStart, 0, blockBottom, Gravity.BOTTOM, isRtl);
        int titleRowBottom = blockBottom - personalizeHeight;
        // Title and icon are each centered within the taller of their two heights and aligned by
        // bottom (gravity 80 is Gravity.BOTTOM). In the example the title's bottom is at 47 - (24
        // - 20) / 2 = 45 and the icon's at 47.
        int iconStart = textStart + LayoutUtils.placeChild(getTitleTextView(), textStart, 0, titleRowBottom - ((titleRowHeight - titleHeight) / 2), Gravity.BOTTOM, isRtl);
        LayoutUtils.placeChild(getTitleIconView(), iconStart, 0, titleRowBottom - ((titleRowHeight - iconHeight) / 2), Gravity.BOTTOM, isRtl);
        int end = isRtl ? 0 : width;
        // End-side children are placed inward from the end edge: the reorder handle at the edge,
        // then the remove button beside it.
        int removeEnd = end + LayoutUtils.placeChildEnd(getReorderHandleView(), end, 0, height, Gravity.CENTER_VERTICAL, isRtl);
        LayoutUtils.placeChildEnd(getRemoveButton(), removeEnd, 0, height, Gravity.CENTER_VERTICAL, isRtl);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so this view's own measured size is set before the children
        // are measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildView(getItemImageView(), widthMeasureSpec, heightMeasureSpec);
        int imageWidth = LayoutUtils.measuredWidth(getItemImageView());
        measureChildView(getRemoveButton(), widthMeasureSpec, heightMeasureSpec);
        int imageAndRemoveWidth = LayoutUtils.measuredWidth(getRemoveButton()) + imageWidth;
        measureChildView(getReorderHandleView(), widthMeasureSpec, heightMeasureSpec);
        int fixedChildrenWidth = imageAndRemoveWidth + LayoutUtils.measuredWidth(getReorderHandleView());
        // The combined widths of the image, remove button and reorder handle are passed as used
        // width, so the personalize button only gets the remaining space.
        measureChildWithMargins(getPersonalizeButton(), widthMeasureSpec, fixedChildrenWidth, heightMeasureSpec, 0);
        measureChildView(getTitleIconView(), widthMeasureSpec, heightMeasureSpec);
        int usedWidth = fixedChildrenWidth + LayoutUtils.measuredWidth(getTitleIconView());
        // The title text is measured last, after also subtracting the title icon's width, so it
        // takes whatever width is left.
        measureChildWithMargins(getTitleTextView(), widthMeasureSpec, usedWidth, heightMeasureSpec, 0);
    }
}
