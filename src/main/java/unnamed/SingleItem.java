package unnamed;

/** A row that shows one valid item (ItemRow), with the item under the name validItem. */
public abstract class SingleItem extends AdSlotItem {
    public final ValidItem validItem;

    protected SingleItem(ItemViewType viewType, ValidItem validItem, boolean inPackage, boolean needsDivider) {
        super(viewType, inPackage, needsDivider, true);
        this.validItem = validItem;
    }
}
