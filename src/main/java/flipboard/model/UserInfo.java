/*
 * The server's answer to a login, account creation or user-info request: the account's id,
 * services and magazines, possibly wrapped in a nested userInfo.
 */
package flipboard.model;

import java.util.List;
import java.util.Map;

import flipboard.model.flapresponse.FlipboardBaseResponse;

public class UserInfo extends FlipboardBaseResponse {
    public UserInfo userInfo;
    public String userid;
    public List<UserService> myServices;
    public List<Magazine> magazines;
    public Map<String, Object> experiments;
    public boolean hasToc;
    public boolean apEligible;
    public boolean apEnabled;
    /** Whether the account's profile is private. */
    public boolean isPrivate;
    public LoginDetails loginDetails;

    /** The user's info: the wrapped record when the server nests one, else this response. */
    public UserInfo get() {
        return userInfo != null ? userInfo : this;
    }

    public static class LoginDetails {
        public int error;
    }
}
