/*
 * Dialog action that runs a board operation behind a progress dialog. For a followed board, it
 * unfollows it and chains DeleteUsageConsumer (the delete request) and DeleteBoardCallback. For any
 * other section, it hands the work to BoardDialogs.fetchBoard. The activity, section, labels,
 * usage data and callback are captured in the constructor for use in run.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

public final class DeleteBoardAction extends ComposeSupport {
    public final FlipboardActivity activity;
    public final Section section;
    public final String sourceLabel;
    public final UsageEvent.MethodEventData usageEvent;
    public final String usageMetadata;
    public final Function2 callback;

    public DeleteBoardAction(Function2 suspendFunction2, Section section, FlipboardActivity flipboardActivity, UsageEvent.MethodEventData methodEventData, String sourceLabel, String usageMetadata) {
        this.activity = flipboardActivity;
        this.section = section;
        this.sourceLabel = sourceLabel;
        this.usageEvent = methodEventData;
        this.usageMetadata = usageMetadata;
        this.callback = suspendFunction2;
    }

    @Override
    public final void onFragmentResumed(BaseDialogFragment dialogFragment) {
        // The progress dialog is shown first, under the tag "delete_board_loading", and is then
        // passed to whichever branch runs.
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage(R.string.loading);
        FlipboardActivity flipboardActivity = this.activity;
        progressDialogFragment.showIfActive(flipboardActivity, "delete_board_loading");
        Section section = this.section;
        if (section.isFollowed()) {
            // The unfollow runs on the IO scheduler, is delivered on the Android main thread and
            // bound to the activity.
            Observable h = LifecycleBinding.bindToLifecycle(FollowManager.unfollow("profile", kotlin.collections.CollectionsKt.listOf(section)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), flipboardActivity);
            UsageEvent.MethodEventData methodEventData = this.usageEvent;
            String str = this.usageMetadata;
            Observable flatMap = h.flatMap(new DeleteUsageConsumer(section, flipboardActivity, methodEventData, str));
            DeleteBoardCallback deleteBoardCallback = new DeleteBoardCallback(this.section, this.usageEvent, str, this.sourceLabel, this.activity, progressDialogFragment, this.callback);
            io.reactivex.rxjava3.functions.Consumer<Throwable> errorConsumer = RxActions.ON_ERROR;
            RxActions completeAction = RxActions.EMPTY;
            // Results reach DeleteBoardCallback, which also receives the progress dialog and the
            // callback; errors go to the shared RxActions handler.
            flatMap.subscribe(deleteBoardCallback, errorConsumer, completeAction);
            return;
        }
        // Sections outside the own profile go to BoardDialogs.fetchBoard with the same progress
        // dialog.
        BoardDialogs.fetchBoard(this.sourceLabel, flipboardActivity, section, progressDialogFragment);
    }
}
