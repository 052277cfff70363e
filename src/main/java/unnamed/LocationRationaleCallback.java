/*
 * The location rationale dialog closed: logs whether the user went on to the permission request.
 */
package unnamed;

import flipboard.model.TopicInfo;
import flipboard.toolbox.usage.UsageEvent;

import java.util.List;
import java.util.Set;

/**
 * Only the confirmed flag is read; the sections, selection and source are ignored.
 */
public final class LocationRationaleCallback implements SectionsPickedListener {
    public final String navFrom;

    public LocationRationaleCallback(String navFrom) {
        this.navFrom = navFrom;
    }

    @Override
    public void onSectionsPicked(List<TopicInfo> sections, Set<TopicInfo> selected, String source, boolean confirmed) {
        UsageEvent event = UsageEvent.Companion.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.alert, navFrom);
        event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.gps_prompt_soft);
        // Confirmed logs success 1 and any other close logs 0.
        event.set(UsageEvent.CommonEventData.success, confirmed ? 1 : 0);
        event.submit(true);
    }
}
