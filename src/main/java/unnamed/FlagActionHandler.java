package unnamed;

import androidx.fragment.app.FragmentActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;

import kotlin.Unit;

public final class FlagActionHandler implements ActionHandler3 {
    public final byte kind;
    public final FlipboardActivity activity;
    public final FeedItem sourceItem;
    public final Section sourceSection;
    /**
     * Extra string passed unchanged to every callback this handler creates, together with the item
     * and the section.
     */
    public final String navFrom;

    public FlagActionHandler(FlipboardActivity flipboardActivity, FeedItem feedItem, Section section, String str, byte b) {
        this.kind = b;
        this.activity = flipboardActivity;
        this.sourceItem = feedItem;
        this.sourceSection = section;
        this.navFrom = str;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        FeedItem feedItem = this.sourceItem;
        Section section = this.sourceSection;
        FragmentActivity activity = this.activity;
        // Returned by every branch, whatever the user later does in the dialog.
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0: {
                ((ActionItem) obj).getClass();
                // Each flag branch builds a pair of callbacks that differ only in the trailing
                // byte, 0 or 1; both go to the confirm listener.
                FlagResultCallback primaryCallback = new FlagResultCallback(feedItem, section, "intrusive_ad", this.navFrom, (byte) 0);
                FlagResultCallback secondaryCallback = new FlagResultCallback(feedItem, section, "intrusive_ad", this.navFrom, (byte) 1);
                // These checks throw NullPointerException on a missing activity or item before any
                // dialog is built.
                activity.getClass();
                feedItem.getClass();
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                alertDialogBuilder.setTitleRes(R.string.flag_inappropriate_confirm_title);
                alertDialogBuilder.setMessageRes(R.string.flag_inappropriate_confirm_message);
                alertDialogBuilder.setNegativeRes(R.string.cancel_button);
                alertDialogBuilder.setPositiveRes(R.string.flag_inappropriate);
                // This is the only branch that passes false as the listener's first argument; its
                // listener also gets the reason "intrusiveads".
                alertDialogBuilder.dismissListener = new FlagConfirmListener(false, feedItem, section, "intrusiveads", primaryCallback, secondaryCallback);
                // Shown through the activity's support fragment manager under the tag "flag", the
                // same tag every flag branch uses.
                alertDialogBuilder.show(activity.getSupportFragmentManager(), "flag");
                return unit;
            }
            case 1: {
                ((ActionItem) obj).getClass();
                // This branch builds a list dialog on the activity instead of a confirmation
                // dialog.
                FlipboardActivity flipboardActivity = this.activity;
                flipboardActivity.getClass();
                ActionDialogHolder actionDialogHolder = new ActionDialogHolder(flipboardActivity);
                actionDialogHolder.addItem(R.string.report_content_type_infringement_copyright, 0, 0, 0, false, new ReportOptionCallback(feedItem, section, this.navFrom, flipboardActivity, (byte) 0));
                actionDialogHolder.addItem(R.string.report_content_type_infringement_ip, 0, 0, 0, false, new ReportOptionCallback(feedItem, section, this.navFrom, flipboardActivity, (byte) 1));
                // Byte 2 selects the variant that runs when the dialog is cancelled without a
                // choice.
                CancelListener cancelListener = new CancelListener(feedItem, section, this.navFrom, 2);
                actionDialogHolder.dialog.setOnCancelListener(cancelListener);
                // Nothing is returned from the dialog, so its result reaches the app only through
                // the callbacks above.
                actionDialogHolder.show();
                return unit;
            }
            case 2: {
                ((ActionItem) obj).getClass();
                // Same flow as id 0, but with the reason "offensive" and true passed to the
                // listener.
                FlagResultCallback primaryCallback2 = new FlagResultCallback(feedItem, section, "offensive", this.navFrom, (byte) 0);
                FlagResultCallback secondaryCallback2 = new FlagResultCallback(feedItem, section, "offensive", this.navFrom, (byte) 1);
                activity.getClass();
                feedItem.getClass();
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder();
                alertDialogBuilder2.setTitleRes(R.string.flag_inappropriate_confirm_title);
                alertDialogBuilder2.setMessageRes(R.string.flag_inappropriate_confirm_message);
                alertDialogBuilder2.setNegativeRes(R.string.cancel_button);
                alertDialogBuilder2.setPositiveRes(R.string.flag_inappropriate);
                alertDialogBuilder2.dismissListener = new FlagConfirmListener(true, feedItem, section, "offensive", primaryCallback2, secondaryCallback2);
                alertDialogBuilder2.show(activity.getSupportFragmentManager(), "flag");
                return unit;
            }
            case 3: {
                ((ActionItem) obj).getClass();
                // Same flow again, with the reason "nsfw".
                FlagResultCallback primaryCallback3 = new FlagResultCallback(feedItem, section, "nsfw", this.navFrom, (byte) 0);
                FlagResultCallback secondaryCallback3 = new FlagResultCallback(feedItem, section, "nsfw", this.navFrom, (byte) 1);
                activity.getClass();
                feedItem.getClass();
                AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder();
                alertDialogBuilder3.setTitleRes(R.string.flag_inappropriate_confirm_title);
                alertDialogBuilder3.setMessageRes(R.string.flag_inappropriate_confirm_message);
                alertDialogBuilder3.setNegativeRes(R.string.cancel_button);
                alertDialogBuilder3.setPositiveRes(R.string.flag_inappropriate);
                alertDialogBuilder3.dismissListener = new FlagConfirmListener(true, feedItem, section, "nsfw", primaryCallback3, secondaryCallback3);
                alertDialogBuilder3.show(activity.getSupportFragmentManager(), "flag");
                return unit;
            }
            // Any id other than 0 to 3 falls here and flags with the reason "objectionable".
            default: {
                ((ActionItem) obj).getClass();
                FlagResultCallback primaryCallback4 = new FlagResultCallback(feedItem, section, "objectionable", this.navFrom, (byte) 0);
                FlagResultCallback secondaryCallback4 = new FlagResultCallback(feedItem, section, "objectionable", this.navFrom, (byte) 1);
                activity.getClass();
                feedItem.getClass();
                AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder();
                alertDialogBuilder4.setTitleRes(R.string.flag_inappropriate_confirm_title);
                alertDialogBuilder4.setMessageRes(R.string.flag_inappropriate_confirm_message);
                alertDialogBuilder4.setNegativeRes(R.string.cancel_button);
                alertDialogBuilder4.setPositiveRes(R.string.flag_inappropriate);
                alertDialogBuilder4.dismissListener = new FlagConfirmListener(true, feedItem, section, "objectionable", primaryCallback4, secondaryCallback4);
                alertDialogBuilder4.show(activity.getSupportFragmentManager(), "flag");
                return unit;
            }
        }
    }
}
