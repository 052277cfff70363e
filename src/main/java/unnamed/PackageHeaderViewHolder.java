/*
 * Builds a package header row entirely in code: a vertical layout that stacks the title,
 * description and author texts. bind fills the texts from a PackageHeader and keeps that header in
 * packageHeader. The author tap listener is handed this holder, not a header.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The header of a package inside a parent feed: its title and description; a tap on the author opens the author's feed. */
public final class PackageHeaderViewHolder extends FeedRowViewHolder<PackageHeader> {
    public final SectionItemActions actionHandler;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView authorView;
    /**
     * Null until the first bind; each bind replaces it.
     */
    public PackageHeader packageHeader;

    public PackageHeaderViewHolder(ViewGroup parent, SectionItemActions actionHandler) {
        super(new LinearLayout(parent.getContext()));
        this.actionHandler = actionHandler;
        LinearLayout layout = (LinearLayout) itemView;
        layout.setOrientation(LinearLayout.VERTICAL);
        // Full width so the texts span the list; the height wraps the three texts.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = PackageTitleViewHolder.newTextView(parent.getContext(), 24, true);
        descriptionView = PackageTitleViewHolder.newTextView(parent.getContext(), 16, false);
        authorView = PackageTitleViewHolder.newTextView(parent.getContext(), 14, true);
        layout.addView(titleView);
        layout.addView(descriptionView);
        layout.addView(authorView);
        // Set once at construction rather than per bind, so it has to read packageHeader to act on
        // the header bound last.
        authorView.setOnClickListener(new MultiClickListener(this, (byte) 5));
    }

    @Override
    public void bind(PackageHeader header, Section section) {
        packageHeader = header;
        ToastUtils.setData(titleView, header.title);
        ToastUtils.setData(descriptionView, header.description);
        // When the header has no author link, the author text is given null.
        ToastUtils.setData(authorView, header.authorLink != null ? header.authorLink.title : null);
    }
}
