/*
 * Requests Google authorization for an activity and reports the outcome to an AuthCallback.
 * authorize picks the OAuth scopes from the account source type and builds a request for offline
 * access with a server auth code. It then launches a coroutine in the host's lifecycle scope to
 * run that request. The result returns through onActivityResult, which claims only its own request
 * code and maps cancel, a missing code and success onto the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.Scope;

import flipboard.activities.FlipboardActivity;

import java.util.List;

public final class GoogleAuthHandler extends ActivityAuthHandler implements ExternalLoginHandler {
    public static final DebugLogger logger = new DebugLogger("GoogleApi");
    public final AccountSourceType mode;
    public final AuthCallback callback;
    /**
     * Compared with the incoming code in onActivityResult, so this handler claims only results
     * that carry its own request code.
     */
    public final short requestCode;

    public GoogleAuthHandler(FlipboardActivity flipboardActivity, AccountSourceType accountSourceType, int i, AuthCallback authCallback) {
        super(flipboardActivity);
        this.mode = accountSourceType;
        requestCode = (short) i;
        this.callback = authCallback;
    }

    @Override
    public final void launch(FlipboardActivity host) {
        start(host);
    }

    @Override
    public final void authorize(androidx.lifecycle.LifecycleOwner host) {
        List<Scope> list = null;
        // Both modes ask for email and profile; the YouTube mode also adds read-only YouTube
        // access.
        switch (this.mode) {
            case SignInOnly:
                list = kotlin.collections.CollectionsKt.listOf(new Scope[]{new Scope("email"), new Scope("profile")});
                break;
            case YouTube:
                Scope scope = new Scope("email");
                Scope scope2 = new Scope("profile");
                Scope scope3 = new Scope("https://www.googleapis.com/auth/youtube.readonly");
                list = kotlin.collections.CollectionsKt.listOf(new Scope[]{scope, scope2, scope3});
                break;
            default:
                // Any other source type reports an unmatched branch and returns without requesting
                // anything.
                Errors.noWhenBranchMatched();
                return;
        }
        if (DebugLogger.enabled) {
            Log.d(logger.tag, "request authorization, scopes: " + list);
        }
        String str = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
        // Passing true to requestOfflineAccess asks for a server auth code and forces consent so a
        // refresh token can be issued.
        AuthorizationRequest build = AuthorizationRequest.builder().setRequestedScopes(list).requestOfflineAccess(str, true).build();
        // The host must be of the activity type cast here, or the cast fails. A pending consent
        // screen reports back through onActivityResult with this handler's request code.
        FlipboardActivity hostActivity = (FlipboardActivity) host;
        Identity.getAuthorizationClient(hostActivity).authorize(build).addOnSuccessListener(result -> {
            android.app.PendingIntent consent = result.getPendingIntent();
            if (result.hasResolution() && consent != null) {
                try {
                    hostActivity.startIntentSenderForResult(consent.getIntentSender(), this.requestCode, null, 0, 0, 0);
                } catch (android.content.IntentSender.SendIntentException e) {
                    this.callback.onError("googleplus", e.getMessage(), "authorization_failed");
                }
            } else if (result.getServerAuthCode() != null) {
                this.callback.onSuccess("googleplus", result.getServerAuthCode(), "authCode", null);
            } else {
                this.callback.onError("googleplus", null, "empty_token");
            }
        }).addOnFailureListener(e -> this.callback.onError("googleplus", e.getMessage(), "authorization_failed"));
    }

    @Override
    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        AuthCallback target;
        String reason;
        // Returning false leaves results with other request codes to other handlers.
        if (requestCode != this.requestCode) {
            return false;
        }
        AuthCallback resultCallback = this.callback;
        String token = null;
        // Any result code other than RESULT_OK and RESULT_CANCELED is still claimed by
        // returning true, but nothing is reported.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (DebugLogger.enabled) {
                    Log.d(logger.tag, "request authorization cancelled by user");
                }
                resultCallback.onCancelled(SocialProvider.google);
            }
        } else {
            AuthorizationResult authorizationResultFromIntent;
            try {
                authorizationResultFromIntent = Identity.getAuthorizationClient(activity).getAuthorizationResultFromIntent(intent);
            } catch (com.google.android.gms.common.api.ApiException e) {
                resultCallback.onError("googleplus", e.getMessage(), "authorization_failed");
                return true;
            }
            String serverAuthCode = authorizationResultFromIntent.getServerAuthCode();
            // A success that lacks a usable server auth code is reported as an error, with a null
            // token and the reason empty_token.
            if (serverAuthCode == null || StringUtils.isBlank(serverAuthCode)) {
                if (DebugLogger.enabled) {
                    Log.d(logger.tag, "request authorization result received, but `serverAuthCode` is missing");
                }
                target = resultCallback;
                reason = "empty_token";
                resultCallback.onError("googleplus", token, reason);
            } else {
                if (DebugLogger.enabled) {
                    Log.d(logger.tag, "request authorization result received");
                }
                target = resultCallback;
                token = serverAuthCode;
                reason = "authCode";
                // On success the callback receives the server auth code with the label authCode
                // and a null last argument.
                target.onSuccess("googleplus", token, reason, null);
            }
        }
        return true;
    }
}
