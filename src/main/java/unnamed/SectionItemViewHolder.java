/*
 * A row of a page box that lists sections (MultiTypeFeedAdapter mode 2): the item's picture and title; a tap opens
 * the item's section. section is the page box's own section.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.model.FeedItem;
import flipboard.model.Image;

public final class SectionItemViewHolder extends RowViewHolder {
    public static final int VIEW_TYPE = 0;
    public final Section section;
    public final ImageView imageView;
    public final TextView titleView;
    public FeedItem item;
    public Section itemSection;

    public SectionItemViewHolder(Section section, ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
        this.section = section;
        Context context = parent.getContext();
        LinearLayout row = (LinearLayout) itemView;
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        row.addView(imageView, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(context);
        row.addView(titleView);
    }

    /**
     * Binds item, shown as title with image, to its section; a tap runs onClick. The page box passes the section's
     * feed type ("magazine") and origin ("pagebox"); the arguments it passes as null, false or the default mask are
     * not used.
     */
    public static void bind(SectionItemViewHolder holder, FeedItem item, Section pageSection, String title, Section itemSection,
                            String feedType, Object unused1, Object unused2, Image image, Object unused3, boolean unused4,
                            String navFrom, View.OnClickListener onClick, int defaults) {
        holder.item = item;
        holder.itemSection = itemSection;
        holder.titleView.setText(title);
        if (image != null) {
            ImageLoader.with(holder.itemView.getContext()).setImage(image).loadInto(holder.imageView);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(onClick);
    }
}
