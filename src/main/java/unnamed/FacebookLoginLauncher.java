/*
 * Starts a Facebook login for the account login screen and routes the activity results back.
 * launch reuses an unexpired token when there is one. Otherwise it registers PolymorphicHandler
 * kind 25 as the result callback and logs in with the configured read permissions through the
 * Facebook SDK's LoginManager (the SDK's own request building, PKCE, start event and
 * FacebookActivity launch, which the original build inlined here). onActivityResult hands the
 * result to the callback manager, so launch must run before the result arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import flipboard.activities.AccountLoginActivity;
import flipboard.activities.FlipboardActivity;

import java.util.Collection;
import java.util.Date;

import kotlin.text.StringsKt;

public final class FacebookLoginLauncher implements ExternalLoginHandler {
    public final AccountLoginActivity activity;
    /**
     * Map from request code to callback, owned by this launcher; launch writes to it and
     * onActivityResult reads it first.
     */
    public final CallbackManager pendingRequests = CallbackManager.Factory.create();

    public FacebookLoginLauncher(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void launch(FlipboardActivity caller) {
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        // Reuse a still-valid access token instead of starting a new login flow.
        if (currentToken != null && !new Date().after(currentToken.getExpires())) {
            this.activity.onTokenReceived("facebook", currentToken.getToken(), null, null);
            return;
        }
        PolymorphicHandler handler = new PolymorphicHandler(this, (byte) 25);
        LoginManager loginManager = LoginManager.getInstance();
        // registerCallback replaces any callback already stored for the login request code, so a
        // repeated launch leaves only the newest callback here.
        loginManager.registerCallback(this.pendingRequests, handler);
        // The read permissions come from config as one comma-separated string, and each piece is
        // treated as one permission.
        Collection<String> collection = StringsKt.split(AdConfig.get().getFacebookSingleSignOnReadPermissions(), new char[]{','}, false, 0);
        loginManager.logInWithReadPermissions(caller, collection);
    }

    @Override
    public final boolean onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        // The callback manager looks up this launcher's callback first and the SDK's static
        // registry second; false tells the caller that no callback consumed this request code.
        return this.pendingRequests.onActivityResult(requestCode, resultCode, data);
    }
}
