/*
 * Asks flap, off the main thread, for one page of a user list: the suggested users to follow for a
 * uid (from a service's followers, or from contact emails), continuing from pageKey. The reply map
 * or the error goes to callback on the request's thread.
 */
package unnamed;

import java.util.Map;

public final class UserListRequest extends AbstractLauncher {
    public final FlapClient flap;
    public String uid;
    public String pageKey;
    public SuggestionSource listType;
    /** True when the list is of the app's own users rather than a service's (no service given). */
    public boolean flipboardService;
    public String serviceId;
    /** Comma-separated contact emails, for SUGGESTED_FOLLOWERS_FROM_EMAIL. */
    public String emails;
    public UserListCallback callback;

    public UserListRequest(FlapClient flap, UserSession session) {
        super(session);
        this.flap = flap;
    }

    public void send() {
        launch();
    }

    @Override
    public void execute() {
        String url = flap.buildUrl("/v1/social/userList", session, "uid", uid, "listType", listType.name(), "pageKey", pageKey,
                "service", flipboardService ? "flipboard" : serviceId, "emails", emails);
        FlapClient.send(new FlapListener() {
            @Override
            public void onSuccess(Map result) {
                callback.onLoadSuccess(result);
            }

            @Override
            public void onError(String message) {
                callback.onLoadError(message);
            }
        }, url);
    }
}
