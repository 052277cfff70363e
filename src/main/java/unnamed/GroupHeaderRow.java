package unnamed;

/** The title row above the rows of a group. */
public final class GroupHeaderRow extends PackageItem {
    public final ItemGroup group;

    public GroupHeaderRow(ItemGroup group) {
        super(ItemViewType.PACKAGE_TITLE, true, false, false);
        this.group = group;
    }
}
