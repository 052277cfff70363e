/*
 * Answer to deleting a followed board (DeleteBoardAction): closes the progress dialog; a success
 * logs the delete and hands the activity and section to the callback, a refusal is handled as a
 * failed delete.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.model.flapresponse.FlipboardBaseResponse;
import flipboard.toolbox.usage.UsageEvent;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function2;

/**
 * Handles the answer to a board-delete request. The progress dialog is closed first in every case.
 * Only a FlipboardBaseResponse whose success flag is set logs a delete edit event and then hands
 * the activity and section to callback. Any other object takes the failure path: a
 * FlipboardBaseResponse without success, or something that is not a response at all.
 */
public final class DeleteBoardCallback implements Consumer<Object> {
    public final Section section;
    public final UsageEvent.MethodEventData usageEvent;
    public final String usageMetadata;
    public final String boardId;
    public final FlipboardActivity activity;
    public final ProgressDialogFragment progressDialog;
    public final Function2 callback;

    public DeleteBoardCallback(Section section, UsageEvent.MethodEventData usageEvent, String usageMetadata, String boardId, FlipboardActivity activity, ProgressDialogFragment progressDialog, Function2 callback) {
        this.section = section;
        this.usageEvent = usageEvent;
        this.usageMetadata = usageMetadata;
        this.boardId = boardId;
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public void accept(Object response) {
        // The state-loss variant lets the dismissal go through even if the activity has already
        // saved its state, where a plain dismiss would throw.
        progressDialog.dismissAllowingStateLoss();
        if (response instanceof FlipboardBaseResponse && ((FlipboardBaseResponse) response).success) {
            // A null usageMetadata is logged as an empty string. The event is logged before
            // callback runs.
            MagazineSectionActions.submitMagazineEditEvent(section, UsageEvent.EventDataType.delete, usageEvent, usageMetadata == null ? "" : usageMetadata, 1);
            callback.invoke(activity, section);
        } else {
            // A new DeleteUsageConsumer is built on every failure. It gets the raw usageMetadata,
            // null included, unlike the success path.
            new DeleteUsageConsumer(section, activity, usageEvent, usageMetadata).accept(response);
        }
    }
}
