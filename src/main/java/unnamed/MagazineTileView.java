/*
 * Binds a magazine or a table-of-contents section to a square tile and lays out its children by
 * hand. The child views are resolved lazily through DispatchHolder fields, each paired with the
 * tileProperties entry at the same index. bindItem and bindSection reset the background image,
 * start a new image load, and set text and icon visibility. onMeasure then sizes every child to
 * the width it is given. onLayout fills the tile with the background, pins the options icon to the
 * right, stacks the title and subtitle from the top, and lines the small icons up along the bottom
 * right.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.Author;
import flipboard.model.FeedItem;
import flipboard.model.Image;
import flipboard.model.Magazine;
import flipboard.model.TocSection;

public final class MagazineTileView extends ActionBarBase {
    /**
     * Each entry's index is the one its getter passes to getValue, so an entry must not be moved
     * without changing the matching getter.
     */
    public static final kotlin.reflect.KProperty[] tileProperties = {new kotlin.jvm.internal.PropertyReference1Impl(MagazineTileView.class, "backgroundImageView", "getBackgroundImageView()Lflipboard/gui/FLMediaView;", 0), new kotlin.jvm.internal.PropertyReference1Impl(MagazineTileView.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0), new kotlin.jvm.internal.PropertyReference1Impl(MagazineTileView.class, "subtitleTextView", "getSubtitleTextView()Landroid/widget/TextView;", 0), new kotlin.jvm.internal.PropertyReference1Impl(MagazineTileView.class, "typeIconView", "getTypeIconView()Landroid/widget/ImageView;", 0), new kotlin.jvm.internal.PropertyReference1Impl(MagazineTileView.class, "privateIconView", "getPrivateIconView()Landroid/widget/ImageView;", 0), new kotlin.jvm.internal.PropertyReference1Impl(MagazineTileView.class, "iconsSpacerView", "getIconsSpacerView()Landroid/view/View;", 0), new kotlin.jvm.internal.PropertyReference1Impl(MagazineTileView.class, "optionsIconView", "getOptionsIconView()Landroid/widget/ImageView;", 0)};
    public final kotlin.properties.ReadOnlyProperty backgroundImageView;
    public final kotlin.properties.ReadOnlyProperty iconsSpacerView;
    public final kotlin.properties.ReadOnlyProperty optionsIconView;
    public final kotlin.properties.ReadOnlyProperty privateIconView;
    public final kotlin.properties.ReadOnlyProperty subtitleTextView;
    public final kotlin.properties.ReadOnlyProperty titleTextView;
    public final kotlin.properties.ReadOnlyProperty typeIconView;

    private final FLMediaView getBackgroundImageView() {
        return (FLMediaView) this.backgroundImageView.getValue(this, tileProperties[0]);
    }

    public final TextView getTitleTextView() {
        return (TextView) this.titleTextView.getValue(this, tileProperties[1]);
    }

    private final TextView getSubtitleTextView() {
        return (TextView) this.subtitleTextView.getValue(this, tileProperties[2]);
    }

    private final ImageView getTypeIconView() {
        return (ImageView) this.typeIconView.getValue(this, tileProperties[3]);
    }

    private final ImageView getPrivateIconView() {
        return (ImageView) this.privateIconView.getValue(this, tileProperties[4]);
    }

    private final View getIconsSpacerView() {
        return (View) this.iconsSpacerView.getValue(this, tileProperties[5]);
    }

    private final ImageView getOptionsIconView() {
        return (ImageView) this.optionsIconView.getValue(this, tileProperties[6]);
    }

    /**
     * The view ids are bound before the layout is inflated, but the holders are only read through
     * the getters, after inflation has added the children.
     */
    public MagazineTileView(Context context) {
        super(context);
        this.backgroundImageView = ItemOrder.bindView(this, R.id.magazine_tile_image);
        this.titleTextView = ItemOrder.bindView(this, R.id.magazine_tile_title);
        this.subtitleTextView = ItemOrder.bindView(this, R.id.magazine_tile_subtitle);
        this.typeIconView = ItemOrder.bindView(this, R.id.magazine_tile_type_icon);
        this.privateIconView = ItemOrder.bindView(this, R.id.magazine_tile_private_icon);
        this.iconsSpacerView = ItemOrder.bindView(this, R.id.magazine_tile_icons_right_spacer);
        this.optionsIconView = ItemOrder.bindView(this, R.id.magazine_tile_options);
        LayoutInflater.from(getContext()).inflate(R.layout.magazine_tile, this);
    }

    public final void bindItem(TileItem item, boolean showDetails, boolean showOptions, int placeholder) {
        // These item kinds are not drawn by this tile
        if (item instanceof UnboundTileItem || item instanceof DeferredTileItem) {
            return;
        }
        // Stays null for a section with no matching account item or no feed item, so the request
        // then gets a null image.
        Image image = null;
        if (item instanceof MagazineTileItem) {
            Magazine magazine = ((MagazineTileItem) item).magazine;
            // Visibility and subtitle are reset on every bind so that state left over from an
            // earlier bind does not carry over, and only the detail branch below turns them back
            // on.
            getBackgroundImageView().reset();
            Context context = getContext();
            // getClass() is called only to fail fast with a NullPointerException when the context
            // is null.
            context.getClass();
            ImageRequestBuilder request = ImageLoader.with(context);
            request.placeholderResId = placeholder;
            request.setImage(magazine.image);
            request.into(getBackgroundImageView());
            // Visibility 8 is View.GONE and 0 is View.VISIBLE throughout this class.
            getPrivateIconView().setVisibility(View.GONE);
            getTypeIconView().setVisibility(View.GONE);
            getSubtitleTextView().setText("");
            getTitleTextView().setText(magazine.title);
            if (showDetails) {
                // The private icon is shown only when the magazine reports itself as not visible.
                getPrivateIconView().setVisibility(magazine.isMagazineVisible() ? 8 : 0);
                Author author = magazine.author;
                // With no author the id is null and is compared as it stands against the signed-in
                // account's id.
                String str = author != null ? author.userid : null;
                AppSessionManager flipboardManager = AppSessionManager.instance;
                flipboardManager.getClass();
                // Magazines owned by someone else show the group icon and a byline
                if (!GsonHelper.equalsNullable(str, flipboardManager.getCurrentAccount().userId)) {
                    getTypeIconView().setImageResource(R.drawable.ic_group_small);
                    getTypeIconView().setVisibility(View.VISIBLE);
                    TextView subtitleView = getSubtitleTextView();
                    Author author2 = magazine.author;
                    // When the author has no display name, the subtitle is set to null rather than
                    // the empty string it was reset to.
                    subtitleView.setText((author2 != null ? author2.authorDisplayName : null) != null ? LenientFormatter.format(getResources().getString(R.string.toc_magazine_byline), magazine.author.authorDisplayName) : null);
                }
            }
            getOptionsIconView().setVisibility(showOptions ? 0 : 8);
        } else if (item instanceof SectionTileItem) {
            TocSection tocSection = ((SectionTileItem) item).section;
            getBackgroundImageView().reset();
            AppSessionManager flipboardManager = AppSessionManager.instance;
            flipboardManager.getClass();
            // The section's image is not taken from the TocSection itself but from the current
            // account's matching item, looked up by remote id.
            Section foundSection = flipboardManager.getCurrentAccount().findSectionByRemoteId(tocSection.getRemoteid());
            if (foundSection != null) {
                FeedItem feedItem = foundSection.tocItem;
                if (feedItem != null) {
                    image = feedItem.getAvailableImage();
                }
            }
            Context context = getContext();
            context.getClass();
            ImageRequestBuilder request = ImageLoader.with(context);
            request.placeholderResId = placeholder;
            request.setImage(image);
            request.into(getBackgroundImageView());
            getSubtitleTextView().setText("");
            getTitleTextView().setText(tocSection.getTitle());
            // Sections always show the private icon, and show the type icon only when they have a
            // root topic.
            getPrivateIconView().setVisibility(View.VISIBLE);
            getTypeIconView().setVisibility(tocSection.getRootTopic() != null ? 0 : 8);
            getTypeIconView().setImageResource(R.drawable.ic_personalize);
            getOptionsIconView().setVisibility(showOptions ? 0 : 8);
        } else {
            // Reached for any TileItem subtype not handled above.
            Errors.noWhenBranchMatched();
        }
    }

    public final void bindSection(TocSection tocSection, int placeholder) {
        // Fails fast with a NullPointerException on a null section before any view is touched.
        tocSection.getClass();
        getBackgroundImageView().reset();
        Context context = getContext();
        context.getClass();
        ImageRequestBuilder request = ImageLoader.with(context);
        request.placeholderResId = placeholder;
        request.setImage(tocSection.getImage());
        request.into(getBackgroundImageView());
        getSubtitleTextView().setText("");
        getTitleTextView().setText(tocSection.getTitle());
        // All three icons are hidden, so showOptions-style flags play no part in this path.
        getPrivateIconView().setVisibility(View.GONE);
        getTypeIconView().setVisibility(View.GONE);
        getOptionsIconView().setVisibility(View.GONE);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // Both specs are exact and built from the width, so a
        // 300px-wide tile is measured as 300x300.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        measureChildView(getBackgroundImageView(), widthSpec, heightSpec);
        measureChildView(getOptionsIconView(), widthSpec, heightSpec);
        // The options icon's measured width is passed as width already used, so the title is
        // measured narrower by that amount and does not run under the icon.
        measureChildWithMargins(getTitleTextView(), widthSpec, LayoutUtils.getWidthWithMargins(getOptionsIconView()), heightSpec, 0);
        measureChildView(getIconsSpacerView(), widthSpec, heightSpec);
        measureChildView(getTypeIconView(), widthSpec, heightSpec);
        measureChildView(getPrivateIconView(), widthSpec, heightSpec);
        // The title height plus the taller of the two small icons is passed as height already
        // used, so the subtitle gets only the space left below the title and above the icon row.
        measureChildWithMargins(getSubtitleTextView(), widthSpec, 0, heightSpec, LayoutUtils.getHeightWithMargins(getTitleTextView()) + Math.max(LayoutUtils.getHeightWithMargins(getTypeIconView()), LayoutUtils.getHeightWithMargins(getPrivateIconView())));
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // These are right and bottom edges inside the padding, not padding amounts; for a 300px
        // tile with 10px padding, paddingRight is 290.
        int paddingRight = (right - left) - getPaddingRight();
        int paddingBottom = (bottom - top) - getPaddingBottom();
        LayoutUtils.layoutInBounds(getBackgroundImageView(), paddingLeft, paddingTop, paddingRight, paddingBottom);
        // The amount used by the options icon is subtracted from the right edge, so the title's
        // right bound sits to the left of the options icon.
        int titleRight = paddingRight - LayoutUtils.placeFromRight(getOptionsIconView(), paddingRight, paddingTop, paddingBottom, 48);
        // The title's returned extent is added to the top edge, so the subtitle starts just below
        // the title.
        int subtitleTop = LayoutUtils.layoutTop(getTitleTextView(), paddingTop, paddingLeft, titleRight, 8388611) + paddingTop;
        LayoutUtils.layoutTop(getSubtitleTextView(), subtitleTop, paddingLeft, paddingRight, 8388611);
        // The spacer is placed first at the far right, and the icons are placed to its left.
        int iconsRight = paddingRight - LayoutUtils.placeFromRight(getIconsSpacerView(), paddingRight, paddingTop, paddingBottom, 80);
        // The type icon is laid out first, left of the spacer, and the space it used is subtracted
        // again so the private icon sits to the left of the type icon.
        LayoutUtils.placeFromRight(getPrivateIconView(), iconsRight - LayoutUtils.placeFromRight(getTypeIconView(), iconsRight, paddingTop, paddingBottom, 80), paddingTop, paddingBottom, 80);
    }
}
