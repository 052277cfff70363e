/*
 * Finishes an email sign-in as another user (ConfirmDialogBuilder kind 5): once the new session's
 * first down-sync has ended, either way, the first launch is done, the session takes the accounts
 * and magazines the login response sent and the sign-in is reported as done, as the same-user path
 * does at once.
 */
package unnamed;

import flipboard.model.UserInfo;

public final class LoginSwitchCallback implements SyncListener {
    public final EmailLoginCallback callback;
    public final UserInfo response;
    public final String email;
    public final String password;
    public final UserInfo userInfo;

    public LoginSwitchCallback(EmailLoginCallback callback, UserInfo response, String email, String password,
            UserInfo userInfo) {
        this.callback = callback;
        this.response = response;
        this.email = email;
        this.password = password;
        this.userInfo = userInfo;
    }

    @Override
    public void onEvent(Object source, Enum event, Object data) {
        if (event != SyncStatus.SYNC_FAILED && event != SyncStatus.SYNC_SUCCEEDED) {
            return;
        }
        AppSessionManager.markFirstLaunchDone(); // as the login's sync handler (SyncResultHandler kind 0) does
        UserSession session = AppSessionManager.instance.getUser();
        session.updateAccounts(userInfo.myServices);
        if (userInfo.magazines != null) {
            session.magazines = userInfo.magazines;
        }
        AuthFlow.onLoginSuccess(callback, SocialProvider.flipboard, response.hasToc,
                new LoginCredentials(email, password, false, false));
    }
}
