/*
 * When the dialog fragment is hidden, submits an exit usage event in the alert category with type
 * email_confirmed; the fragment itself is unused.
 */
package unnamed;

import flipboard.toolbox.usage.UsageEvent;

public final class EmailConfirmedAction extends ComposeSupport {
    @Override
    public final void onFragmentHidden(BaseDialogFragment fragment) {
        UsageEvent event = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.alert);
        event.set("type", "email_confirmed");
        event.submit();
    }
}
