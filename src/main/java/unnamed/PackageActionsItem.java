package unnamed;

/** The last row of a package: its actions (share; an editable package is also the user's to edit). */
public final class PackageActionsItem extends PackageItem {
    public final boolean editable;

    public PackageActionsItem(boolean editable) {
        super(ItemViewType.PACKAGE_FOOTER, true, false, false);
        this.editable = editable;
    }
}
