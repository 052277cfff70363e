package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;

/** The end of a group (the link to the group's full feed, when it has one) or of a package (its share action); the plain footer only closes the package. */
public final class PackageFooterViewHolder extends FeedRowViewHolder<FeedRow> {
    public final SectionItemActions actions;

    public PackageFooterViewHolder(ViewGroup parent, SectionItemActions actions) {
        super(PackageTitleViewHolder.newTextView(parent.getContext(), 16, true));
        this.actions = actions;
        ((TextView) itemView).setTextColor(parent.getContext().getColor(R.color.brand_red));
    }

    public PackageFooterViewHolder(ViewGroup parent) {
        this(parent, null);
    }

    @Override
    public void bind(FeedRow row, Section section) {
        if (row instanceof PackageActionsItem && actions != null) {
            ToastUtils.setData((TextView) itemView, itemView.getContext().getString(R.string.share_button));
            itemView.setOnClickListener(v -> ItemActions.performShow(actions.request(), new ShareSectionAction(section)));
            return;
        }
        com.flipboard.data.models.ValidSectionLink footer = row instanceof GroupFooterItem ? ((GroupFooterItem) row).group.footer : null;
        ToastUtils.setData((TextView) itemView, footer != null && actions != null ? footer.title : null);
        itemView.setOnClickListener(footer == null || actions == null ? null : v -> actions.onClickSubsection(footer));
    }
}
