package unnamed;

/** The row below the rows of a group that opens the group's footer link. */
public final class GroupFooterItem extends PackageItem {
    public final ItemGroup group;

    public GroupFooterItem(ItemGroup group) {
        super(ItemViewType.PACKAGE_FOOTER, true, false, false);
        this.group = group;
    }
}
