/*
 * Confirms "remove from home": the positive button unfollows the section behind a loading dialog
 * and logs a remove_from_home edit event, as adding to home does (SectionActionHandler kind 4).
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.toolbox.usage.UsageEvent;

public final class RemoveFromHomeListener extends ComposeSupport {
    public final Section section;
    public final FlipboardActivity activity;
    public final UsageEvent.MethodEventData methodEventData;
    public final String usageSource;

    public RemoveFromHomeListener(Section section, FlipboardActivity activity, UsageEvent.MethodEventData methodEventData, String usageSource) {
        this.section = section;
        this.activity = activity;
        this.methodEventData = methodEventData;
        this.usageSource = usageSource;
    }

    @Override
    public void onFragmentResumed(BaseDialogFragment fragment) {
        MagazineSectionActions.showLoadingAndRun(FollowManager.unfollow("toc", java.util.Collections.singletonList(section)), activity, "toc", section, UsageEvent.EventDataType.remove_from_home, methodEventData, usageSource);
    }
}
