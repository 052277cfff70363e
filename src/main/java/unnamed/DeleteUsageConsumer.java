/*
 * Handles a failed magazine delete. accept ignores the error object: it first submits a delete
 * edit usage event built from the stored context, event data and name, and only then shows the
 * delete-failed error on the stored activity.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.toolbox.usage.UsageEvent;

public final class DeleteUsageConsumer implements ThrowingConsumer, io.reactivex.rxjava3.functions.Function<Object, io.reactivex.rxjava3.core.Observable<?>> {
    public final Section context;
    public final UsageEvent.MethodEventData eventData;
    public final String eventName;
    public final FlipboardActivity activity;

    public DeleteUsageConsumer(Section context, FlipboardActivity activity, UsageEvent.MethodEventData eventData, String eventName) {
        this.context = context;
        this.eventData = eventData;
        this.eventName = eventName;
        this.activity = activity;
    }

    /** Once the board is unfollowed (DeleteBoardAction), sends the board delete request. */
    @Override
    public final io.reactivex.rxjava3.core.Observable<?> apply(Object unfollowed) {
        return DeviceUtils.getApiService(AppSessionManager.instance).sendBoardRequest(context.getBoardIdOrDefault());
    }

    @Override
    public final void accept(Object error) {
        MagazineSectionActions.submitMagazineEditEvent(context, UsageEvent.EventDataType.delete, eventData, eventName, 0);
        MagazineSectionActions.showDeleteFailedError(activity);
    }
}
