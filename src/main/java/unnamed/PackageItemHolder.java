package unnamed;

import android.view.View;

/** A feed-package row holder: bindItem fills its views from one package item of the section. */
public abstract class PackageItemHolder extends FeedRowViewHolder<PackageItem> {
    public PackageItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(PackageItem packageItem, Section section);

    @Override
    public final void bind(PackageItem row, Section section) {
        bindItem(row, section);
    }
}
