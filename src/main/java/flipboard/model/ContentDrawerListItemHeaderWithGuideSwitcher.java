/*
 * A drawer header that carries the edition switcher (item type 13).
 */
package flipboard.model;

public class ContentDrawerListItemHeaderWithGuideSwitcher extends ContentDrawerListItemBase {
    public final GuideSwitch guideSwitcherItem;

    public ContentDrawerListItemHeaderWithGuideSwitcher(GuideSwitch guideSwitcherItem) {
        this.guideSwitcherItem = guideSwitcherItem;
    }

    @Override
    public int getItemType() {
        return 13;
    }
}
