/*
 * Builds its views in code: a vertical LinearLayout holding a center-cropped image above an
 * 18-size title text. The constructor sizes the image once from the parent. bind loads the row's
 * image, sets the title text and attaches a click that hands the row's validItem to the shared
 * SectionItemActions.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A storyboard section shown as a square tile: its image over its title; a tap opens it. */
public final class SquareViewHolder extends FeedRowViewHolder<StoryboardSectionItem> {
    public final SectionItemActions actions;
    public final Section section;
    public final ImageView imageView;
    public final TextView titleView;

    public SquareViewHolder(SectionItemActions actions, Section section, ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
        this.actions = actions;
        this.section = section;
        LinearLayout layout = (LinearLayout) itemView;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        titleView = PackageTitleViewHolder.newTextView(parent.getContext(), 18, true);
        // The image height is the parent's width, which makes the tile about square; for example,
        // a 1080-wide parent gives a 1080-high image. A parent not yet laid out has width 0, and
        // then the height falls back to wrap_content and follows the image.
        layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(titleView);
    }

    @Override
    public void bind(StoryboardSectionItem row, Section section) {
        ImageLoader.with(itemView.getContext()).setImage(row.image).loadInto(imageView);
        ToastUtils.setData(titleView, row.item.getTitle());
        // The listener is replaced on every bind, so a recycled holder opens only its current row.
        itemView.setOnClickListener(v -> actions.onItemClick(row.validItem, v, "layout"));
    }
}
