/*
 * A header row of a feed (profile, topic or community header, sponsor, section cover). At the top
 * of the list it gets no divider above.
 */
package unnamed;

public class HeaderRow extends PackageItem {
    public HeaderRow(ItemViewType viewType, boolean inPackage, boolean needsDivider, boolean showDividers) {
        super(viewType, inPackage, needsDivider, showDividers);
    }
}
