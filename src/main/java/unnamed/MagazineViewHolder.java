/*
 * Inflates bag_board_source_item and binds its four child views through ViewBindings. target is
 * public and set from outside; the click listener, attached once, reads it at tap time and
 * forwards it to panel.onSourceSelected.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import flipboard.app.R;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * A tile of the board sources panel (MultiTypeFeedAdapter mode 0): the source's image, title and
 * author, and a cover shown while it is selected; a tap hands the source to the panel.
 */
public final class MagazineViewHolder extends RowViewHolder {
    /**
     * Pairs each view field with its getter's name and signature, in the same order as the four
     * ReadOnlyProperty fields below.
     */
    public static final KProperty[] delegatedProperties = {
            new PropertyReference1Impl(MagazineViewHolder.class, "mediaView", "getMediaView()Lflipboard/gui/FLMediaView;", 0),
            new PropertyReference1Impl(MagazineViewHolder.class, "titleView", "getTitleView()Lflipboard/gui/FLTextView;", 0),
            new PropertyReference1Impl(MagazineViewHolder.class, "authorView", "getAuthorView()Lflipboard/gui/FLTextView;", 0),
            new PropertyReference1Impl(MagazineViewHolder.class, "coverView", "getCoverView()Landroid/view/View;", 0)};
    public final ReadOnlyProperty mediaView;
    public final ReadOnlyProperty titleView;
    public final ReadOnlyProperty authorView;
    public final ReadOnlyProperty coverView;
    /**
     * Null until a source is bound; a tap while it is null does nothing.
     */
    public BagBoardSourceItem target;

    public MagazineViewHolder(BagBoardSourcesPanel panel, Context context, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent is used only for layout parameters and
        // the list adds the row itself.
        super(LayoutInflater.from(context).inflate(R.layout.bag_board_source_item, parent, false));
        mediaView = ViewBindings.bindView(itemView, R.id.bag_board_source_image);
        titleView = ViewBindings.bindView(itemView, R.id.bag_board_source_title);
        authorView = ViewBindings.bindView(itemView, R.id.bag_board_source_author);
        coverView = ViewBindings.bindView(itemView, R.id.bag_board_source_selected);
        // Set once here rather than per bind, so it always forwards whichever source target holds
        // when tapped.
        itemView.setOnClickListener(v -> {
            if (target != null) {
                panel.onSourceSelected.invoke(target);
            }
        });
    }
}
