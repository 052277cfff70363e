package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;

/** A video item of a package (package_item_video_small or _medium): its image and title; a tap opens it. */
public final class PackageVideoViewHolder extends FeedRowViewHolder<InlineItemViewModel> {
    public final SectionItemActions actions;
    public final Section section;
    public final ImageView imageView;
    public final TextView titleView;
    /** The row bound last, which a tap opens (ClickActionListener's default kind, 28). */
    public InlineItemViewModel videoItem;

    public PackageVideoViewHolder(SectionItemActions actions, Section section, View view) {
        super(view);
        this.actions = actions;
        this.section = section;
        this.imageView = view.findViewById(R.id.package_item_video_image);
        this.titleView = view.findViewById(R.id.package_item_video_title);
        view.setOnClickListener(new ClickActionListener(this, view, (byte) 28));
    }

    @Override
    public void bind(InlineItemViewModel row, Section section) {
        ImageLoader.with(itemView.getContext()).setValidImage(row.video.image).loadInto(imageView);
        ToastUtils.setData(titleView, row.video.title);
        videoItem = row;
    }
}
