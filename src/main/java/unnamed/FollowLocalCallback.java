/*
 * The local topics prompt closed: logs the choice and, when confirmed, follows each picked topic
 * (it joins the user's sections) and confirms that with a dialog.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.model.TopicInfo;
import flipboard.toolbox.usage.UsageEvent;

import java.util.List;
import java.util.Set;

public final class FollowLocalCallback implements SectionsPickedListener {
    public final String navFrom;
    /** How many local topics the prompt offered (LocalTopicsConsumer sets it). */
    public final ActionResult shownCount;

    public FollowLocalCallback(String navFrom, ActionResult shownCount) {
        this.navFrom = navFrom;
        this.shownCount = shownCount;
    }

    @Override
    public void onSectionsPicked(List<TopicInfo> sections, Set<TopicInfo> selected, String source, boolean confirmed) {
        // Topics are followed only when the prompt was confirmed with at least one pick. For
        // example, confirming with two picked logs success 1, while confirming with none or
        // dismissing logs 0.
        boolean follow = confirmed && !selected.isEmpty();
        // The exit event is logged on every close, with the offered count as num_items and the
        // picked count as number_items.
        UsageEvent event = UsageEvent.Companion.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.alert, navFrom);
        event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.local_category_selector);
        event.set(UsageEvent.CommonEventData.num_items, shownCount.getValue());
        event.set(UsageEvent.CommonEventData.number_items, selected.size());
        event.set(UsageEvent.CommonEventData.success, follow ? 1 : 0);
        event.submit(true);
        if (!follow) {
            return;
        }
        UserSession user = AppSessionManager.instance.getCurrentAccount();
        // index counts from 1, so only the last picked topic passes true as addSection's fifth
        // argument. With three picked, the calls get false, false, true.
        int index = 0;
        for (TopicInfo topic : selected) {
            index++;
            Section section = new Section(false, topic.remoteid, topic.feedType, topic.title, topic.service, null);
            user.addSection(section, -1, true, true, index == selected.size(), UsageEvent.NAV_FROM_LOCAL_PROMPT, null, null, true);
        }
        // With no current activity the topics are still followed, but no dialog is shown.
        FlipboardActivity activity = AppSessionManager.instance.currentActivity;
        if (activity != null) {
            LocationPermissionHelper.showFollowLocalDialog(activity, selected, false);
        }
    }
}
