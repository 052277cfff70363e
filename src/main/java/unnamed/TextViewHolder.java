/*
 * Holds one TextView made by PackageTitleViewHolder.newTextView. Each bind fills it with a title
 * and installs a new click listener that goes through the shared SectionItemActions.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

/** An item shown as text alone: its title; a section item opens its section, any other item opens itself. */
public final class TextViewHolder extends FeedRowViewHolder<ListItemViewModel> {
    public final SectionItemActions actions;
    public final Section section;

    public TextViewHolder(SectionItemActions actions, Section section, ViewGroup parent) {
        super(PackageTitleViewHolder.newTextView(parent.getContext(), 18, true));
        this.actions = actions;
        this.section = section;
    }

    @Override
    public void bind(ListItemViewModel row, Section section) {
        // Only a ContentItem carries a FeedSourceItem. Any other row leaves source null, so both
        // the title and the click fall back to the row's own item.
        FeedSourceItem source = row instanceof ContentItem ? ((ContentItem) row).source : null;
        ToastUtils.setData((TextView) itemView, source != null ? source.title : row.item.meta.item.getTitle());
        // The listener captures this bind's row and source, so rebinding a recycled holder
        // replaces the previous row's click target.
        itemView.setOnClickListener(v -> {
            // A source without a sectionLink still supplies the title, but its click opens the
            // item as if there were no source.
            if (source != null && source.sectionLink != null) {
                actions.onClickSubsection(source.sectionLink);
            } else {
                actions.onItemClick(row.item, v, "layout");
            }
        });
    }
}
