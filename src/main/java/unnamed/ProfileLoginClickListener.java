/*
 * One listener class serves two profile actions, chosen by the action byte. Action 0 opens the
 * section of the account returned by findAccount and then calls the view's onAccountReady
 * callback. Any other value starts the account login flow with "profile" as its source.
 */
package unnamed;

import flipboard.service.Account;

import android.view.View;

import flipboard.activities.AccountLoginActivity;

public final class ProfileLoginClickListener implements View.OnClickListener {
    public final byte action;
    public final ProfileView host;

    public ProfileLoginClickListener(ProfileView profileView, byte action) {
        this.action = action;
        this.host = profileView;
    }

    @Override
    public final void onClick(View view) {
        byte selector = this.action;
        ProfileView profileView = this.host;
        switch (selector) {
            case 0:
                // With no matching account, the click does nothing and onAccountReady is not
                // called.
                Account account = StringUtils2.findAccount(AppSessionManager.instance, "flipboard");
                if (account != null) {
                    Section section = new Section(account);
                    ActionRequest actionRequest = new ActionRequest(ToastUtils.findActivity(profileView), section, "profile", false, 24);
                    CommonUtils.launchAction(actionRequest, new ShareSectionAction(section));
                    profileView.onAccountReady.invoke();
                    return;
                }
                return;
            default:
                // Passes request code 1234 and a ResultHandler bound to this view along with the
                // login request.
                AppEvent.startLogin(AccountLoginActivity.Companion, ToastUtils.findActivity(profileView), "profile", null, false, false, false, 1234, new ResultHandler(profileView, (byte) 1));
                return;
        }
    }
}
