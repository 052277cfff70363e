/*
 * A drawer entry that opens a section: its remote id and the details a Section is built from.
 */
package flipboard.model;

public abstract class ContentDrawerListItemSection extends ContentDrawerListItemBase {
    public String remoteid;
    public String sectionTitle;
    public String imageURL;
    public String service;
    public String userid;
    public boolean _private;
    public boolean enumerated;

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getService() {
        return service;
    }
}
