/*
 * Error callback for a magazine edit. The incoming throwable is ignored: an edit_title_description
 * usage event is logged for the section with the event data, the title and 0. Then the edit-error
 * message is shown as a toast on the activity.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

public final class EditMagazineErrorHandler implements ThrowingConsumer {
    public final Section section;
    public final UsageEvent.MethodEventData eventData;
    public final String title;
    public final FlipboardActivity activity;

    public EditMagazineErrorHandler(Section section, FlipboardActivity activity, UsageEvent.MethodEventData eventData, String title) {
        this.section = section;
        this.eventData = eventData;
        this.title = title;
        this.activity = activity;
    }

    @Override
    public final void accept(Object throwable) {
        MagazineSectionActions.submitMagazineEditEvent(section, UsageEvent.EventDataType.edit_title_description, eventData, title, 0);
        ToastUtils.showError(R.string.edit_magazine_error_message, activity);
    }
}
