/*
 * The constructor appends to the passed view, which must be a ViewGroup, a vertical column with a
 * center-cropped image over a title. bind fills both from an item and sets the click on that
 * column, the title's parent, replacing any earlier listener; a tap passes item.item, the tapped
 * view and "layout" to the owner's listener.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One of the two items beside the main item of a home carousel cover: its image and title; a tap opens it. */
public final class SideItemHolder {
    public final PackageItemViewHolder owner;
    public final ImageView imageView;
    public final TextView titleView;

    public SideItemHolder(PackageItemViewHolder owner, android.view.View view) {
        this.owner = owner;
        LinearLayout layout = new LinearLayout(view.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        titleView = PackageTitleViewHolder.newTextView(view.getContext(), 14, true);
        // The image height is 100 dp in pixels, so a density of 2 gives 200 px.
        layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * view.getResources().getDisplayMetrics().density)));
        layout.addView(titleView);
        ((ViewGroup) view).addView(layout);
    }

    public void bind(ItemDisplayModel item) {
        ImageLoader.with(imageView.getContext()).setValidImage(item.image).loadInto(imageView);
        ToastUtils.setData(titleView, item.title);
        ((android.view.View) titleView.getParent()).setOnClickListener(v -> owner.listener.onItemClick(item.item, v, "layout"));
    }
}
