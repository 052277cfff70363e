/*
 * Receives the result of an email-confirmation request made from a ConfirmEmailHeaderView.
 * Failures show a retry message. A successful result opens a dialog that names the address,
 * records a usage event and may refresh the account. Every branch first checks that the view still
 * has an activity, so nothing is shown once it has gone.
 */
package unnamed;

import android.content.Context;

import flipboard.app.R;
import flipboard.gui.section.header.ConfirmEmailHeaderView;
import flipboard.model.FlapObjectResult;
import flipboard.toolbox.usage.UsageEvent;

public final class ConfirmEmailSubscriber extends ErrorReportingObserver {
    public final String email;
    public final ConfirmEmailHeaderView view;

    public ConfirmEmailSubscriber(ConfirmEmailHeaderView view, String email) {
        super((byte) 0);
        this.view = view;
        this.email = email;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Context context = this.view.activity;
        // With no activity, the error is dropped without any message.
        if (context != null) {
            this.view.showMessage(context.getString(R.string.please_try_again_later));
        }
    }

    @Override
    public void onNext(Object o) {
        FlapObjectResult result = (FlapObjectResult) o;
        if (this.view.activity != null) {
            // When the request fails, the server's own displaymessage is shown instead of the
            // dialog.
            if (result.success) {
                AlertDialogBuilder dialog = new AlertDialogBuilder();
                dialog.setTitleRes(R.string.confirm_email_follow_up_prompt_alert_title);
                String format = this.view.getResources().getString(R.string.confirm_email_follow_up_prompt_alert_message);
                Object[] args = new Object[]{this.email};
                // The email fills the placeholder in the localized message format.
                dialog.message = String.format(format, args);
                dialog.setNegativeButton(R.string.not_now_button);
                dialog.setPositiveButton(R.string.open_mail_button);
                // The listener gets this subscriber, which gives it access to email.
                dialog.dismissListener = new ConfirmEmailDialogListener(this);
                dialog.show(this.view.activity, "confirm_success_dialog");
                UsageEvent event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.alert);
                event.set("type", "confirm_email_prompt");
                event.submit();
                // The account's remote state is fetched again only when the confirmed address
                // differs from the email held by the session's account.
                if (!this.email.equals(AppSessionManager.instance.getCurrentAccount().findAccountByService("flipboard").userService.getEmail())) {
                    AppSessionManager manager = AppSessionManager.instance;
                    manager.getCurrentAccount().fetchRemoteState(null);
                }
            } else {
                this.view.showMessage(result.displaymessage);
            }
        }
    }
}
