/*
 * The content guide edition switcher of the drawer (item type 10), titled with the edition shown.
 */
package flipboard.model;

public class GuideSwitch extends ContentDrawerListItemBase {
    @Override
    public int getItemType() {
        return 10;
    }
}
