package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;

/**
 * The feed row of an image item (package_item_image, or package_item_image_full_page for a full-page
 * image): the image, its caption and the title of its section link; a tap on the row opens the item
 * (ClickOutHandler kind 14), a tap on the link title opens the link.
 */
public final class ImageItemViewHolder extends PackageItemHolder {
    public final SectionItemActions actionHandler;
    public final boolean fullPage;
    public final ImageView imageView;
    public final TextView captionView;
    public final TextView linkView;
    public ItemImageViewModel imageItem;

    public ImageItemViewHolder(SectionItemActions actionHandler, Section section, View view, boolean fullPage) {
        super(view);
        this.actionHandler = actionHandler;
        this.fullPage = fullPage;
        this.imageView = view.findViewById(R.id.package_item_image_view);
        this.captionView = view.findViewById(R.id.package_item_image_caption);
        this.linkView = view.findViewById(R.id.package_item_image_link);
        view.setOnClickListener(new ClickOutHandler(this, view, (byte) 14));
        linkView.setOnClickListener(new ClickRouter(this, (byte) 21));
    }

    @Override
    public void bindItem(PackageItem packageItem, Section section) {
        ItemImageViewModel item = (ItemImageViewModel) packageItem;
        imageItem = item;
        ImageLoader.with(itemView.getContext()).setValidImage(item.image).loadInto(imageView);
        ToastUtils.setData(captionView, item.caption);
        ToastUtils.setData(linkView, item.sectionLink != null ? item.sectionLinkTitle : null);
    }
}
