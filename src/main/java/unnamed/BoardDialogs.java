/*
 * Static helpers that drive board and magazine dialogs inside an activity. The fetch and edit
 * flows call the API on the io scheduler and deliver results on the main thread to a consumer.
 * Errors go to an activity handler, and the progress dialog is closed through the subscriber's
 * dismiss action. The other helpers build confirm dialogs or action sheets whose entries pass the
 * section, activity and usage event data to action handlers.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.text.SpannableString;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.BoardsResponse;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.flapresponse.FlipboardBaseResponse;
import flipboard.toolbox.usage.UsageEvent;

public abstract class BoardDialogs {
    /**
     * The caller owns the progress dialog, which this method only hands to the dismiss action and
     * never shows.
     */
    public static final void fetchBoard(String boardId, FlipboardActivity flipboardActivity, Section section, ProgressDialogFragment progressDialogFragment) {
        Observable<FlipboardBaseResponse> response = DeviceUtils.getApiService(AppSessionManager.instance).sendBoardRequest(boardId);
        response.getClass();
        // The network call runs on the io scheduler, and callbacks arrive on the main thread so
        // that handlers can touch views.
        Observable scheduled = response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        SectionActivityCallback responseListener = new SectionActivityCallback(section, flipboardActivity, (byte) 19);
        Consumer<Throwable> onError = RxActions.ON_ERROR;
        RxActions onCompleted = RxActions.EMPTY;
        // Each response goes to the SectionActivityCallback. Errors reach both the shared error
        // action and ActivityErrorHandler, and the same completion action fills both completion
        // slots.
        Observable observable = scheduled.doOnNext(responseListener).doOnError(onError).doOnComplete(onCompleted).doAfterTerminate(onCompleted).doOnError(new ActivityErrorHandler(flipboardActivity, (byte) 0));
        DismissDialogAction dismissAction = new DismissDialogAction(flipboardActivity, progressDialogFragment, (byte) 1);
        // The dialog is dismissed once the request ends, whether it succeeded or failed.
        observable.doFinally(dismissAction).subscribe(new ErrorReportingObserver((byte) 0));
    }

    /**
     * Shows a confirmation dialog tagged "delete_board". Its message puts the section's display
     * title into the format string. The listener is a DeleteBoardAction that receives every
     * argument, including suspendFunction2, which this method itself never calls.
     */
    public static final void showDeleteBoardDialog(Function2 suspendFunction2, Section section, FlipboardActivity flipboardActivity, UsageEvent.MethodEventData methodEventData, String sourceLabel, String usageMetadata) {
        // The getClass calls throw early on null arguments; sourceLabel and usageMetadata are not
        // checked.
        section.getClass();
        flipboardActivity.getClass();
        methodEventData.getClass();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
	    alertDialogBuilder.title = flipboardActivity.getString(R.string.delete_section_alert_title);
	    alertDialogBuilder.message = LenientFormatter.format(flipboardActivity.getString(R.string.delete_section_alert_message_format), section.getTitleForDisplay());
        alertDialogBuilder.setPositiveButtonRes(R.string.delete_button);
        alertDialogBuilder.setNegativeButtonRes(R.string.cancel_button);
	    alertDialogBuilder.dismissListener = new DeleteBoardAction(suspendFunction2, section, flipboardActivity, methodEventData, sourceLabel, usageMetadata);
	    alertDialogBuilder.showIfActive(flipboardActivity, "delete_board");
    }

    public static final void showEditBoardDialog(FlipboardActivity flipboardActivity, Section section, boolean editTitle, UsageEvent.MethodEventData methodEventData, String navFrom) {
	    // The progress dialog is shown, tagged "edit_board", before the request starts, and is
	    // later closed through dismissAction.
	    ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage(R.string.loading);
        progressDialogFragment.showIfActive(flipboardActivity, "edit_board");
        // The board id comes from getBoardIdOrDefault on the section.
        Observable<BoardsResponse> fetchBoards = DeviceUtils.getApiService(AppSessionManager.instance).fetchBoards(section.getBoardIdOrDefault());
        fetchBoards.getClass();
        Observable scheduled = fetchBoards.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The consumer gets the activity, section, flag, event data and string so it can open the
        // edit flow once boards arrive.
        EditBoardConsumer boardsConsumer = new EditBoardConsumer(flipboardActivity, section, editTitle, methodEventData, navFrom);
        Consumer<Throwable> onError = RxActions.ON_ERROR;
        RxActions onCompleted = RxActions.EMPTY;
        // Load failures also reach EditBoardErrorHandler with the activity.
        Observable observable = scheduled.doOnNext(boardsConsumer).doOnError(onError).doOnComplete(onCompleted).doAfterTerminate(onCompleted).doOnError(new EditBoardErrorHandler(flipboardActivity));
        DismissDialogAction dismissAction = new DismissDialogAction(flipboardActivity, progressDialogFragment, (byte) 0);
        // The dialog is dismissed once the request ends, whether it succeeded or failed.
        observable.doFinally(dismissAction).subscribe(new ErrorReportingObserver((byte) 0));
    }

    /**
     * Builds a one-entry action sheet for hiding a franchise. title is used both in the entry title
     * and by the DispatchAction, and a null title throws at once.
     */
    public static final void showHideFranchiseDialog(Context context, Section section, FeedItem feedItem, FeedSectionLink feedSectionLink, String title) {
	    context.getClass();
		section.getClass();
	    feedItem.getClass();
        title.getClass();

        ActionDialogHolder actionDialogHolder = new ActionDialogHolder(context);
        // A reason message is shown only when the item has a reason and the built text is non-null
        // and non-empty. Otherwise the sheet has no message.
        if (feedItem.hasReason()) {
            SpannableString buildReasonText = FeedItemShowLess.buildReasonText(context, feedItem, section, "franchise_opt_out");
            if (buildReasonText != null && !TextUtils.isEmpty(buildReasonText)) {
                actionDialogHolder.setMessage(buildReasonText);
            }
        }
        String string = context.getString(R.string.hide_franchise_title_format, new Object[]{title});
        string.getClass();

        ActionDialogHolder.addAction(actionDialogHolder, string, null, 0, null, null, new DispatchAction(context, title, section, feedSectionLink, feedItem, (byte) 2), 1022);
        actionDialogHolder.show();
    }

    /**
     * Builds an action sheet with four entries in this order: edit title, edit description, edit
     * sources and delete. The same section, activity, event data and navFrom are passed to each
     * handler.
     */
    public static final void showEditMagazineDialog(Section section, FlipboardActivity flipboardActivity, UsageEvent.MethodEventData methodEventData, String navFrom) {
	    flipboardActivity.getClass();
		section.getClass();
	    methodEventData.getClass();

	    ActionDialogHolder actionDialogHolder = new ActionDialogHolder(flipboardActivity);
	    String string = flipboardActivity.getString(R.string.magazine_editing_edit_title);

		string.getClass();
	    SectionActionHandler sectionActionHandler = new SectionActionHandler(flipboardActivity, section, methodEventData, navFrom, (byte) 0);

		ActionDialogHolder.addAction(actionDialogHolder, string, null, 0, null, null, sectionActionHandler, 1022);
        String string2 = flipboardActivity.getString(R.string.magazine_editing_edit_description);

	    string2.getClass();
	    // The two SectionActionHandlers differ only by their last byte, which selects title or
	    // description editing in the handler.
	    SectionActionHandler sectionActionHandler2 = new SectionActionHandler(flipboardActivity, section, methodEventData, navFrom, (byte) 1);
        ActionDialogHolder.addAction(actionDialogHolder, string2, null, 0, null, null, sectionActionHandler2, 1022);

	    String string3 = flipboardActivity.getString(R.string.action_sheet_edit_sources);
        string3.getClass();
	    ChatActionHandler chatActionHandler = new ChatActionHandler(flipboardActivity, section, navFrom, (byte) 0);
        ActionDialogHolder.addAction(actionDialogHolder, string3, null, 0, null, null, chatActionHandler, 1022);
        String string4 = flipboardActivity.getString(R.string.action_sheet_delete_section);
        string4.getClass();
	    // Only the delete entry gets a subtitle, which puts the display title into the format
	    // string, and a color resolved from the textTertiary attribute.
	    String stringPlus = LenientFormatter.format(flipboardActivity.getString(R.string.action_sheet_delete_subtitle_format), section.getTitleForDisplay());
	    int color = ToastUtils.getAttrColor(R.attr.textTertiary, flipboardActivity);

        // This handler takes the section before the activity, the reverse of the two handlers
        // above.
        SectionActionHandler sectionActionHandler4 = new SectionActionHandler(section, flipboardActivity, methodEventData, navFrom, (byte) 2);
        ActionDialogHolder.addAction(actionDialogHolder, string4, stringPlus, color, null, null, sectionActionHandler4, 1012);
        actionDialogHolder.show();
        // The edit event is logged after the sheet is shown and includes the section's
        // subsections.
        CommunityGroupUtils.logEditMagazineEvent(section, navFrom, section.toc.getSubsections());
    }
}
