/*
 * A service account linked to a user session, as stored in the ACCOUNTS table: its row id, the
 * service descriptor and the app's own meta. key() names it in the session's account map.
 */
package flipboard.service;

import flipboard.model.UserService;
import java.util.Objects;
import unnamed.UserSession;

public class Account {
    public final UserSession session;
    public long id;
    public UserService userService;
    public Account$Meta meta = new Account$Meta();

    public Account(UserSession session, UserService userService) {
        this.session = session;
        this.userService = userService;
    }

    /** The user's profile on this account's service. */
    public final UserService getProfile() {
        return userService;
    }

    /** "service:userid", the key of the session's account map. */
    public final String key() {
        return userService.getService() + ":" + userService.getUserid();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Account && Objects.equals(userService, ((Account) other).userService) && Objects.equals(meta, ((Account) other).meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userService, meta);
    }

    @Override
    public String toString() {
        return "Account[" + id + " " + (userService == null ? null : key()) + "]";
    }
}
