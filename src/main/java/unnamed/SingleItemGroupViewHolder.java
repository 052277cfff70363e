/*
 * Shows a group holding one item as two stacked lines of text built in code, with no layout file.
 * The constructor makes a vertical LinearLayout the row's view and adds the group title before the
 * item title, so the group title sits above. Each bind refills both texts from the row and
 * replaces the click listener.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A group of one item: the group's title over the item's title; a tap opens the item. */
public final class SingleItemGroupViewHolder extends FeedRowViewHolder<SingleItemGroup> {
    public final SectionItemActions actions;
    public final TextView groupTitleView;
    public final TextView titleView;

    public SingleItemGroupViewHolder(ViewGroup parent, SectionItemActions actions) {
        super(new LinearLayout(parent.getContext()));
        this.actions = actions;
        // itemView is the LinearLayout handed to super, so this cast always holds.
        LinearLayout layout = (LinearLayout) itemView;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        groupTitleView = PackageTitleViewHolder.newTextView(parent.getContext(), 14, true);
        titleView = PackageTitleViewHolder.newTextView(parent.getContext(), 20, true);
        layout.addView(groupTitleView);
        layout.addView(titleView);
    }

    @Override
    public void bind(SingleItemGroup row, Section section) {
        ToastUtils.setData(groupTitleView, row.title);
        ToastUtils.setData(titleView, row.item.meta.item.getTitle());
        // A tap passes the row's single item, the tapped view and "layout" to the shared actions.
        itemView.setOnClickListener(v -> actions.onItemClick(row.item, v, "layout"));
    }
}
