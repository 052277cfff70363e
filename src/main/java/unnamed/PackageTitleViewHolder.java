package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;

/** The title row of a group or of a sponsor's part of a package. */
public final class PackageTitleViewHolder extends FeedRowViewHolder<FeedRow> {
    public final SectionItemActions actions;

    public PackageTitleViewHolder(ViewGroup parent, SectionItemActions actions) {
        super(newTextView(parent.getContext(), 20, true));
        this.actions = actions;
    }

    /** A padded full-width text in the theme's text colour, as the plain rows of a package show it. */
    public static TextView newTextView(Context context, int sizeSp, boolean bold) {
        TextView view = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.spacing_16);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setTextSize(sizeSp);
        view.setTextColor(ThemeUtils.getThemeColor(R.attr.textPrimary, context));
        view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(FeedRow row, Section section) {
        String title = row instanceof GroupHeaderRow ? ((GroupHeaderRow) row).group.title
                : row instanceof SponsorHeaderItem ? ((SponsorHeaderItem) row).name : null;
        ToastUtils.setData((TextView) itemView, title);
    }
}
