/*
 * Hears how a magazine-menu request on a magazine's target ended (the reset-cover option): on
 * success the section is reloaded from the server, otherwise the edit error shows.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.flapresponse.FlipboardBaseResponse;
import flipboard.toolbox.usage.UsageEvent;

public final class MagazineTargetCallback {
    public final Section section;
    public final FlipboardActivity activity;
    public final UsageEvent.MethodEventData methodEventData;
    public final String navFrom;

    public MagazineTargetCallback(Section section, FlipboardActivity activity, UsageEvent.MethodEventData methodEventData, String navFrom) {
        this.section = section;
        this.activity = activity;
        this.methodEventData = methodEventData;
        this.navFrom = navFrom;
    }

    /** response is null when the request failed. */
    public void onResult(FlipboardBaseResponse response) {
        if (response != null && response.success) {
            MagazineSectionActions.updateSectionFromServer(activity, section);
        } else {
            ToastUtils.showError(R.string.edit_magazine_error_message, activity);
        }
    }
}
