package unnamed;

/** A row that shows one valid item. */
public abstract class ItemRow extends SingleItem {
    public final ValidItem item;

    protected ItemRow(ItemViewType viewType, ValidItem item, boolean inPackage, boolean needsDivider) {
        super(viewType, item, inPackage, needsDivider);
        this.item = item;
    }
}
