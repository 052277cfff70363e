/*
 * A row of the "infringes my rights" sheet (FlagActionHandler kind 1): kind 0 reports a copyright
 * infringement, kind 1 another intellectual-property one. The pick flags the item with that reason.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.model.FeedItem;

public final class ReportOptionCallback implements ActionHandler3 {
    public final FeedItem item;
    public final Section section;
    public final String navFrom;
    public final FlipboardActivity activity;
    public final byte kind;

    public ReportOptionCallback(FeedItem item, Section section, String navFrom, FlipboardActivity activity, byte kind) {
        this.item = item;
        this.section = section;
        this.navFrom = navFrom;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object option) {
        return new FlagResultCallback(item, section, kind == 0 ? "copyright" : "intellectual_property", navFrom, (byte) 1).invoke();
    }
}
