/*
 * Dialog action that runs a board operation behind a progress dialog. For the user's own profile,
 * it fetches the profile boards and chains DeleteUsageConsumer and DeleteBoardCallback. For any
 * other section, it hands the work to BoardDialogs.fetchBoard. The activity, section, labels,
 * usage data and callback are captured in the constructor for use in run.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.fragment.app.DialogFragment;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

public final class DeleteBoardAction extends BaseAction {
    public final FlipboardActivity activity;
    public final Section section;
    public final String sourceLabel;
    public final UsageEvent.MethodEventData usageEvent;
    public final String usageMetadata;
    public final Function2 callback;

    public DeleteBoardAction(Function2 suspendFunction2, Section section, FlipboardActivity flipboardActivity, UsageEvent.MethodEventData methodEventData, String str, String str2) {
        this.activity = flipboardActivity;
        this.section = section;
        this.sourceLabel = str;
        this.usageEvent = methodEventData;
        this.usageMetadata = str2;
        this.callback = suspendFunction2;
    }

    @Override
    public final void run(DialogFragment dialogFragment) {
        // The progress dialog is shown first, under the tag "delete_board_loading", and is then
        // passed to whichever branch runs.
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessageRes(R.string.loading);
        FlipboardActivity flipboardActivity = this.activity;
        progressDialogFragment.show(flipboardActivity, "delete_board_loading");
        Section section = this.section;
        if (BoardService.isOwnProfile(section)) {
            // Boards are fetched on the IO scheduler, delivered on the Android main thread and
            // bound to the activity.
            Observable h = ObservableCombiner.bindTo(BoardService.fetchProfileBoards("profile", ListFactory.of(section)).subscribeOn(SchedulerHolder.IO).observeOn(AndroidSchedulers.mainThread()), flipboardActivity);
            UsageEvent.MethodEventData methodEventData = this.usageEvent;
            String str = this.usageMetadata;
            Observable flatMap = h.flatMap(new DeleteUsageConsumer(section, flipboardActivity, methodEventData, str));
            DeleteBoardCallback deleteBoardCallback = new DeleteBoardCallback(this.section, this.usageEvent, str, this.sourceLabel, this.activity, progressDialogFragment, this.callback);
            ErrorConsumer errorConsumer = RxActions.errorHandler;
            CompleteAction completeAction = RxActions.emptyAction;
            // Results reach DeleteBoardCallback, which also receives the progress dialog and the
            // callback; errors go to the shared RxActions handler.
            ObservableFactory.subscribe(flatMap.subscribe(deleteBoardCallback, errorConsumer, completeAction, completeAction));
            return;
        }
        // Sections outside the own profile go to BoardDialogs.fetchBoard with the same progress
        // dialog.
        BoardDialogs.fetchBoard(this.sourceLabel, flipboardActivity, section, progressDialogFragment);
    }
}
