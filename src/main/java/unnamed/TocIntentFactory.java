/*
 * Builds the intent that opens TabletTocActivity: its onCreate reads the action name, the sub-tab and
 * the section to open from these extras. Bits 4, 8 and 16 of mask leave out the action, the sub-tab
 * and the section to open.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import flipboard.home.TabletTocActivity;

public final class TocIntentFactory {

    public static Intent createTocIntent(TocIntentFactory factory, Context context, String navFrom, SourceCategory action,
                                         String subTabId, String sectionIdToOpen, int mask) {
        return create(factory, context, navFrom, action != null ? action.name() : null, subTabId, sectionIdToOpen, mask);
    }

    public static Intent create(Object factory, Context context, String navFrom, String actionName, String subTabId,
                                String sectionIdToOpen, int mask) {
        return new Intent(context, TabletTocActivity.class).putExtra("extra_nav_from", navFrom)
                .putExtra("extra_action_name", (mask & 4) != 0 ? null : actionName)
                .putExtra("extra_target_sub_tab_id", (mask & 8) != 0 ? null : subTabId)
                .putExtra("extra_section_id_to_open", (mask & 16) != 0 ? null : sectionIdToOpen);
    }
}
