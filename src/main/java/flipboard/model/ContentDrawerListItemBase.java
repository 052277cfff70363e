package flipboard.model;

import unnamed.BaseModel;

/** An entry of the content drawer: a titled, optionally iconed item, or a folder of entries. */
public abstract class ContentDrawerListItemBase extends BaseModel implements ContentDrawerListItem {
    public String title;
    public String icon;
    /** A second line under the title, and whether the icon is clipped round (an account's avatar). */
    public String description;
    public boolean clipRound;

    @Override
    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return title;
    }

    /** The row layout the drawer uses for this entry. */
    public abstract int getItemType();

    public boolean isFolder() {
        return false;
    }
}
