/*
 * A magazine card in a TopicPickerCloud: image, title, byline, follower count and a check mark
 * that shows while the magazine is selected. Taps go to the cloud's MagazineCardHelper.
 */
package unnamed;

import android.view.View;

import flipboard.app.R;
import flipboard.gui.board.TopicPickerCloud;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class TopicMagazineViewHolder extends ItemViewHolder {
    /**
     * There is one property reference for each bound view, in the order image, title, byline,
     * check, followers. Each names its getter and the view type that getter returns.
     */
    public static final KProperty[] PROPERTIES = {
            new PropertyReference1Impl(TopicMagazineViewHolder.class, "image", "getImage()Landroid/widget/ImageView;", 0),
            new PropertyReference1Impl(TopicMagazineViewHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(TopicMagazineViewHolder.class, "byline", "getByline()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(TopicMagazineViewHolder.class, "check", "getCheck()Landroid/widget/ImageView;", 0),
            new PropertyReference1Impl(TopicMagazineViewHolder.class, "followers", "getFollowers()Landroid/widget/TextView;", 0)};
    public final TopicPickerCloud cloud;
    public final View contentView;
    /**
     * Stored only; this constructor does not attach it to any view.
     */
    public final MagazineCardHelper listener;
    /**
     * These five delegates pair with the PROPERTIES entries in the same order.
     */
    public final ReadOnlyProperty imageProperty;
    public final ReadOnlyProperty titleProperty;
    public final ReadOnlyProperty bylineProperty;
    public final ReadOnlyProperty checkProperty;
    public final ReadOnlyProperty followersProperty;

    /**
     * The row view is kept twice, as the item view through super and as contentView.
     */
    public TopicMagazineViewHolder(TopicPickerCloud cloud, View view, MagazineCardHelper listener) {
        super(view);
        this.cloud = cloud;
        this.contentView = view;
        this.listener = listener;
        // Each delegate is bound by id to one view of the card; how and when the lookup happens is
        // left to ViewBindings.bindView.
        imageProperty = ViewBindings.bindView(view, R.id.board_related_magazine_image);
        titleProperty = ViewBindings.bindView(view, R.id.board_related_magazine_title);
        bylineProperty = ViewBindings.bindView(view, R.id.board_related_magazine_byline);
        checkProperty = ViewBindings.bindView(view, R.id.board_related_magazine_check);
        followersProperty = ViewBindings.bindView(view, R.id.board_related_magazine_followers);
    }
}
