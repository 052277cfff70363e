package unnamed;

import android.view.ViewGroup;

/** A chip row; no row of the feed model has this type yet, so it shows nothing. */
public final class ChipViewHolder extends FeedRowViewHolder<FeedRow> {
    public final SectionItemActions actions;

    public ChipViewHolder(ViewGroup parent, SectionItemActions actions) {
        super(PackageTitleViewHolder.newTextView(parent.getContext(), 14, false));
        this.actions = actions;
    }
}
