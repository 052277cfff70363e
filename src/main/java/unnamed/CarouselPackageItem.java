package unnamed;

import java.util.List;

/** The cover of a home carousel page: its main item and the two items beside it, in that order. */
public final class CarouselPackageItem extends PackageItem {
    public final List<ItemDisplayModel> items;

    public CarouselPackageItem(List<ItemDisplayModel> items) {
        super(ItemViewType.PACKAGE_ITEM, false, true, false);
        this.items = items;
    }
}
