/*
 * Kind 1: the rationale dialog's enable button. Asks for the location permission; the system
 * prompt's answer is logged, and a grant goes on to the local topics prompt.
 */
package unnamed;

import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.toolbox.usage.UsageEvent;

public final class LocationPromptClickListener implements View.OnClickListener {
    public final FlipboardActivity activity;
    public final String navFrom;
    public final byte kind;

    public LocationPromptClickListener(FlipboardActivity activity, String navFrom, byte kind) {
        this.activity = activity;
        this.navFrom = navFrom;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DeviceUtils.track(activity.requestPermission("android.permission.ACCESS_COARSE_LOCATION").doOnNext(granted -> {
            UsageEvent event = UsageEvent.Companion.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.alert, navFrom);
            event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.gps_prompt_system);
            event.set(UsageEvent.CommonEventData.success, granted ? 1 : 0);
            event.submit(true);
            if (granted) {
                LocationPermissionHelper.showLocalTopicPrompt(activity, navFrom);
            }
        }));
    }
}
