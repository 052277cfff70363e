/*
 * Applies a user-info answer (AppSessionManager.fetchUserInfo, kind 1): when it succeeds for the
 * current user, that session's linked accounts are updated and its magazines replaced when sent.
 */
package unnamed;

import flipboard.model.UserInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class UserInfoHandler implements Consumer<UserInfo> {
    public final AppSessionManager manager;
    public final byte kind;

    public UserInfoHandler(AppSessionManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void accept(UserInfo response) {
        UserInfo info = response.get();
        UserSession session = manager.getCurrentAccount();
        if (response.success && info != null && Objects.equals(String.valueOf(info.userid), session.userId)) {
            session.updateAccounts(info.myServices);
            if (info.magazines != null) {
                session.magazines = info.magazines;
            }
        }
    }
}
