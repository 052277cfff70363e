/*
 * Builds and binds one storyboard ad row. The constructor stacks a centre-cropped image above a
 * title text view in a vertical LinearLayout. bind then points the ad source at this row's view,
 * loads the tile image into the image view and sets the item's title.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A storyboard ad: its tile image over the title of the storyboard it promotes. */
public final class StoryboardAdViewHolder extends FeedRowViewHolder<StoryboardAdItem> {
    public final ImageView imageView;
    public final TextView titleView;

    public StoryboardAdViewHolder(Context context) {
        super(new LinearLayout(context));
        LinearLayout layout = (LinearLayout) itemView;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image view takes the layout's default width and wrap-content height. With
        // adjustViewBounds, its height follows the tile's aspect ratio.
        imageView.setAdjustViewBounds(true);
        titleView = PackageTitleViewHolder.newTextView(context, 18, true);
        layout.addView(imageView);
        layout.addView(titleView);
    }

    @Override
    public void bind(StoryboardAdItem row, Section section) {
        // This runs on every bind, so the source's adView follows whichever recycled holder is
        // showing this row.
        row.source.adView = itemView;
        ImageLoader.with(itemView.getContext()).setImage(row.tileImage).loadInto(imageView);
        ToastUtils.setData(titleView, row.item.getTitle());
    }
}
