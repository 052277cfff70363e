/*
 * All three constructors end in the private one, which creates the horizontal tile strip and adds
 * it to the root. The ViewGroup constructor uses a new HorizontalScrollView as the root and has no
 * tracker. The ConstraintLayout constructor uses kind 0, then moves the strip from the layout into
 * a new scroller that it adds to the layout. bind rebuilds every tile from the row, which it casts
 * to ItemsProvider.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A row of items that scrolls sideways: the items of a carousel group (kind 1), recommended topics (kind 2) or
 * recommended magazines (built into the given layout). A tap on a section opens it, on any other item opens the item.
 */
public final class CarouselViewHolder extends FeedRowViewHolder<FeedRow> {
    public final SectionItemActions actions;
    public final byte kind;
    public final SectionTracker tracker;
    public final LinearLayout tiles;

    public CarouselViewHolder(ViewGroup parent, SectionItemActions actions, byte kind) {
        // The parent is used only for its context and is not attached to the new view.
        this(new HorizontalScrollView(parent.getContext()), null, actions, kind);
    }

    public CarouselViewHolder(ConstraintLayout layout, SectionTracker tracker, SectionItemActions actions) {
        this(layout, tracker, actions, (byte) 0);
        // The private constructor has already added the strip straight to the layout.
        HorizontalScrollView scroller = new HorizontalScrollView(layout.getContext());
        ((ViewGroup) tiles.getParent()).removeView(tiles);
        scroller.addView(tiles);
        layout.addView(scroller, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private CarouselViewHolder(ViewGroup root, SectionTracker tracker, SectionItemActions actions, byte kind) {
        super(root);
        this.actions = actions;
        this.kind = kind;
        this.tracker = tracker;
        tiles = new LinearLayout(root.getContext());
        tiles.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(tiles);
        // This replaces the root's layout params, including those of a ConstraintLayout that was
        // passed in.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(FeedRow row, Section section) {
        // Clearing first keeps a rebound holder from appending to the previous row's tiles.
        tiles.removeAllViews();
        // The row must implement ItemsProvider and hold ValidItems, or the casts throw
        // ClassCastException.
        for (Object element : ((ItemsProvider) row).getItems()) {
            ValidItem item = (ValidItem) element;
            FeedSourceItem source = item instanceof FeedSourceItem ? (FeedSourceItem) item : null;
            TextView tile = PackageTitleViewHolder.newTextView(tiles.getContext(), 16, true);
            tile.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tile.setText(source != null ? source.title : item.meta.item.getTitle());
            // A section tile goes to onClickSubsection instead of being opened as an item, and
            // other tiles open with the nav source "layout".
            tile.setOnClickListener(v -> {
                if (source != null && source.sectionLink != null) {
                    actions.onClickSubsection(source.sectionLink);
                } else {
                    actions.onItemClick(item, v, "layout");
                }
            });
            tiles.addView(tile);
        }
    }
}
