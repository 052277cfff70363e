package unnamed;

/** A row that shows one valid item. */
public abstract class ItemRow extends AdSlotItem {
    public final ValidItem item;

    protected ItemRow(ItemViewType viewType, ValidItem item, boolean inPackage, boolean needsDivider) {
        super(viewType, inPackage, needsDivider, true);
        this.item = item;
    }
}
