/*
 * A section listed by the content guide (item type 4): its feed type, the brick that shows it, the
 * subhead it is grouped under, and the author and video flags its row shows.
 */
package flipboard.model;

public class ConfigSection extends ContentDrawerListItemSection {
    public String feedType;
    public ConfigBrick brick;
    public String subhead;
    public Author author;
    /** The user name of an activity (fediverse) section's owner. */
    public String username;
    public boolean videoIcon;

    public boolean isInSubheadGroup(String groupSubhead) {
        return groupSubhead != null && groupSubhead.equals(subhead);
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
