/*
 * Runs one of several section menu actions when invoked, picked by the action byte fixed at
 * construction. Each branch sends the stored activity, section, method event data and usage source
 * into a dialog or request helper, then returns Unit.INSTANCE. Any byte other than 0 to 4,
 * negatives included, takes the default branch. That branch opens the board delete dialog for
 * board feeds and the magazine section delete dialog otherwise.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

/**
 * The same handler type serves several menu entries, and the constructor's byte alone decides
 * which one runs, so all fields are fixed once built.
 */
public final class SectionActionHandler implements ActionHandler3 {
    public final byte action;
    public final Section section;
    public final FlipboardActivity activity;
    public final UsageEvent.MethodEventData methodEventData;
    public final String usageSource;

    public SectionActionHandler(Section section, FlipboardActivity activity, UsageEvent.MethodEventData methodEventData, String usageSource, byte action) {
        this.action = action;
        this.section = section;
        this.activity = activity;
        this.methodEventData = methodEventData;
        this.usageSource = usageSource;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // Actions 0 and 1 open the same board options dialog and differ only in the
                // boolean passed, true here and false in the next case.
                BoardDialogs.showEditBoardDialog(this.activity, this.section, true, this.methodEventData, this.usageSource);
                return Unit.INSTANCE;
            case 1:
                BoardDialogs.showEditBoardDialog(this.activity, this.section, false, this.methodEventData, this.usageSource);
                return Unit.INSTANCE;
            case 2:
                Section sectionState3 = this.section;
                String boardIdOrDefault = sectionState3.getBoardIdOrDefault();
                // A fresh dispatcher is built on each call, so no dispatcher state carries over
                // between delete dialogs.
                EventDispatcher eventDispatcher = new EventDispatcher((byte) 8);
                BoardDialogs.showDeleteBoardDialog(eventDispatcher, sectionState3, this.activity, this.methodEventData, boardIdOrDefault, this.usageSource);
                return Unit.INSTANCE;
            case 3:
                // Nothing is removed here; the removal happens only when the dialog's
                // RemoveFromHomeListener is called, and "remove_from_home" is the tag the dialog
                // is shown under.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                FlipboardActivity flipboardActivity = this.activity;
                alertDialogBuilder.title = flipboardActivity.getString(R.string.action_sheet_remove_from_home);
                alertDialogBuilder.setPositiveButtonRes(R.string.remove_button);
                alertDialogBuilder.setNegativeButtonRes(R.string.cancel_button);
                alertDialogBuilder.dismissListener = new RemoveFromHomeListener(this.section, flipboardActivity, this.methodEventData, this.usageSource);
                alertDialogBuilder.showIfActive(flipboardActivity, "remove_from_home");
                return Unit.INSTANCE;
            case 4:
                Section sectionState32 = this.section;
                // The "toc" source is passed both to the add request and to the result handler, so
                // the request and the add_to_home usage event report the same origin.
                Observable observable = HomeRequests.addSection(sectionState32, "toc");
                UsageEvent.EventDataType eventType = UsageEvent.EventDataType.add_to_home;
                MagazineSectionActions.showLoadingAndRun(observable, this.activity, "toc", sectionState32, eventType, this.methodEventData, this.usageSource);
                return Unit.INSTANCE;
            default:
                Section sectionState33 = this.section;
                // Board feeds reuse the exact steps of case 2, so a change to board deletion has
                // to be made in both places.
                if (sectionState33.isBoardFeed()) {
                    String boardIdOrDefault2 = sectionState33.getBoardIdOrDefault();
                    EventDispatcher eventDispatcher2 = new EventDispatcher((byte) 8);
                    BoardDialogs.showDeleteBoardDialog(eventDispatcher2, sectionState33, this.activity, this.methodEventData, boardIdOrDefault2, this.usageSource);
                } else {
                    MagazineSectionActions.showDeleteSectionDialogForMagazine(sectionState33, this.activity, this.methodEventData, this.usageSource);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the first constructor, with activity and section taken in the reverse order.
     */
    public SectionActionHandler(FlipboardActivity activity, Section section, UsageEvent.MethodEventData methodEventData, String usageSource, byte action) {
        this.action = action;
        this.activity = activity;
        this.section = section;
        this.methodEventData = methodEventData;
        this.usageSource = usageSource;
    }
}
