package flipboard.model;

import unnamed.BaseModel;

/** An entry of the content drawer: a titled, optionally iconed item, or a folder of entries. */
public abstract class ContentDrawerListItemBase extends BaseModel implements ContentDrawerListItem {
    public String title;
    public String icon;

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
