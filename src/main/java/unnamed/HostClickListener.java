/*
 * Click handler for a SectionCoverView whose action byte picks the behaviour: 0 shares the cover's
 * section, and any other value presses back on the hosting activity. Sharing fetches section
 * details by the section's remote id, flat-maps them through DispatchHolder and feeds each result
 * to a ShareSectionHandler. The stream is bound to the view before subscribing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.service.Account;

public final class HostClickListener implements View.OnClickListener {
    public final byte action;
    public final SectionCoverView host;

    public HostClickListener(SectionCoverView sectionCoverView, byte b) {
        this.action = b;
        this.host = sectionCoverView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.action;
        SectionCoverView sectionCoverView = this.host;
        switch (b) {
            case 0:
                Section section = sectionCoverView.getSection();
                Context context = sectionCoverView.getContext();
                context.getClass();
                // The view's context must be a FlipboardActivity; any other context throws
                // ClassCastException.
                FlipboardActivity flipboardActivity2 = (FlipboardActivity) context;
                Account e = StringUtils2.findAccount(AppSessionManager.instance, "flipboard");
                String titleForDisplay = section != null ? section.getTitleForDisplay() : null;
                // Needs a section, a flipboard account from AppSessionManager and a display title.
                // If any of them is null, a generic share error toast is shown instead.
                if (section != null && e != null && titleForDisplay != null) {
                    io.reactivex.rxjava3.core.Observable stream = MagazineSectionActions.fetchSectionDetails(section.toc.getRemoteid()).flatMap(new DispatchHolder(flipboardActivity2, section, (byte) 27), Integer.MAX_VALUE);
                    ShareSectionHandler shareHandler = new ShareSectionHandler(flipboardActivity2, e, titleForDisplay, section);
                    io.reactivex.rxjava3.functions.Consumer errorAction = RxActions.ON_ERROR;
                    RxActions completeAction = RxActions.EMPTY;
                    // Binding to the cover view ties the subscription to that view. Errors go to
                    // the shared error consumer, and completion runs an empty action.
                    ViewLifecycle.bindTo(stream.doOnNext(shareHandler).doOnError(errorAction).doOnComplete(completeAction).doAfterTerminate(completeAction), sectionCoverView).subscribe(new ErrorReportingObserver((byte) 0));
                    return;
                }
                ToastUtils.showToast(R.string.share_error_generic, flipboardActivity2);
                return;
            default:
                ToastUtils.findActivity(sectionCoverView).onBackPressed();
                return;
        }
    }
}
