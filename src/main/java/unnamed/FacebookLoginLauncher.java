/*
 * Starts a Facebook login for the account login screen and routes the activity results back.
 * startLogin reuses an unexpired token when there is one. Otherwise it registers a result
 * callback, checks the configured read permissions, generates a nonce and a PKCE verifier and
 * challenge, builds the login request, logs a start event, registers a second callback in the
 * static registry and launches FacebookActivity. onActivityResult2 looks up the request code in
 * this instance's map first and the static registry second, so startLogin must run before the
 * result arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookActivity;

import flipboard.activities.AccountLoginActivity;
import flipboard.activities.FlipboardActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookLoginLauncher implements ExternalLoginHandler {
    public final AccountLoginActivity activity;
    /**
     * Map from request code to callback, owned by this launcher; startLogin writes to it and
     * onActivityResult2 reads it first.
     */
    public final com.facebook.internal.i pendingRequests = new com.facebook.internal.i();

    public FacebookLoginLauncher(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void startLogin(ActivityHost caller) {
        Date date = com.facebook.c.E;
        com.facebook.c currentToken = com.facebook.appevents.g.f();
        // Reuse a still-valid access token instead of starting a new login flow.
        if (currentToken != null && !new Date().after(currentToken.a)) {
            this.activity.loginWithToken("facebook", currentToken.e, null, null);
            return;
        }
        PolymorphicHandler handler = new PolymorphicHandler(this, (byte) 25);
        com.facebook.login.a0 loginManager = com.facebook.login.a0.e_2.a();
        com.facebook.internal.i requests = this.pendingRequests;
        int challengeId = com.facebook.internal.h.Login.toRequestCode();
        com.facebook.login.x callback = new com.facebook.login.x(loginManager, handler);
        Integer requestCode = Integer.valueOf(challengeId);
        // put replaces any callback already stored for this request code, so a repeated startLogin
        // leaves only the newest callback here.
        requests.a.put(requestCode, callback);
        // The read permissions come from config as one comma-separated string, and each piece is
        // treated as one permission.
        Collection collection = StringUtils.split(AdConfig.get().getFacebookSingleSignOnReadPermissions(), new char[]{','});
        com.facebook.login.a0 manager = com.facebook.login.a0.e_2.a();
        for (String permission : (Collection<String>) collection) {
            com.facebook.login.z permissionCompanion = com.facebook.login.a0.e_2;
            // A permission flagged by com.facebook.login.z.c aborts the whole login with
            // com.facebook.v before any nonce or request is created.
            if (com.facebook.login.z.c(permission)) {
                throw new com.facebook.v(DeviceUtils.concat("Cannot pass a publish or manage permission (", permission, ") to a request for read authorization"));
            }
        }
        // A UUID string is 36 characters with hyphens and no spaces, so the nonce always passes
        // the non-empty, no-space half of the check below.
        String nonce = UUID.randomUUID().toString();
        nonce.getClass();
        // PKCE code verifier: 43..128 random characters from the unreserved set.
        Random random = new SecureRandom();
        int verifierLength = random.nextInt(86) + 43;
        ArrayList letters = CollectionUtils.plusIterable(new CharSpan('a', 'z'), new CharSpan('A', 'Z'));
        // Digits, then both letter ranges, then the four symbols - . _ ~; the order does not
        // matter because each index is drawn uniformly.
        ArrayList allowed = CollectionUtils.plusElement(CollectionUtils.plusElement(CollectionUtils.plusElement(CollectionUtils.plusElement(CollectionUtils.plusCollection(new CharSpan('0', '9'), letters), '-'), '.'), '_'), '~');
        ArrayList verifierChars = new ArrayList<>(verifierLength);
        for (int i = 0; i < verifierLength; i++) {
            // Each position independently picks an index from 0 to size minus 1 of the allowed
            // list.
            Character character = (Character) allowed.get(random.nextInt(allowed.size()));
            character.getClass();
            verifierChars.add(character);
        }
        String codeVerifier = CollectionUtils.joinToString(verifierChars, "", null, null, null, null, 62);
        // Proceeds only if the nonce is non-empty with no space and com.facebook.appevents.m.m
        // accepts the verifier; otherwise control reaches throwIllegalArgument at the end.
        if ((nonce.length() == 0 ? 0 : 1 ^ (StringUtils.indexOf(nonce, ' ', 0, 6) >= 0 ? 1 : 0)) != 0 && com.facebook.appevents.m.m(codeVerifier)) {
            HashSet permissions = new HashSet<>(collection);
            // openid is always requested in addition to the configured permissions; the set drops
            // a duplicate if config already lists it.
            permissions.add("openid");
            Set permissionSet = Collections.unmodifiableSet(permissions);
            permissionSet.getClass();
            Log.w(com.facebook.login.a0.g_2, "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
            com.facebook.login.a method = com.facebook.login.a.S256;
            String codeChallenge;
            try {
                // S256 is tried first; if computing it throws com.facebook.v, the method falls
                // back to PLAIN and the challenge is the verifier itself.
                codeChallenge = com.facebook.appevents.m.f(codeVerifier, method);
            } catch (com.facebook.v cause) {
                method = com.facebook.login.a.PLAIN;
                codeChallenge = codeVerifier;
            }
            com.facebook.login.q loginBehavior = manager.a;
            Set permissionList = CollectionUtils.toSet((Iterable) permissionSet);
            com.facebook.login.e defaultAudience = manager.b;
            String appId = com.facebook.b0.b();
            String loginRequestId = UUID.randomUUID().toString();
            loginRequestId.getClass();
            com.facebook.login.e0 loginTarget = manager.d;
            com.facebook.internal.j.n();
            String rawSourceId = com.facebook.b0.f;
            // A null source id or version becomes an empty string, so the request never receives
            // null for either.
            String sourceId = rawSourceId == null ? "" : rawSourceId;
            com.facebook.internal.j.n();
            String rawSourceVersion = com.facebook.b0.g_2;
            String sourceVersion = rawSourceVersion == null ? "" : rawSourceVersion;
            com.facebook.login.r request = new com.facebook.login.r(loginBehavior, permissionList, defaultAudience, appId, loginRequestId, loginTarget, nonce, codeVerifier, codeChallenge, method, sourceId, sourceVersion);
            Date refreshDate = com.facebook.c.E;
            request.x = com.facebook.appevents.g.j();
            request.E = null;
            request.F = false;
            request.H = false;
            request.I = false;
            com.facebook.login.w logger = com.facebook.login.z.a.b(caller);
            // request.H was set to false just above, so this always picks fb_mobile_login_start.
            String eventName = request.H ? "foa_mobile_login_start" : "fb_mobile_login_start";
            l1: {
                // Logging is skipped for a logger in CrashShield.disabledTargets; any throwable
                // while building the bundle or logging goes to CrashShield.handle instead of
                // aborting the login.
                if (!CrashShield.disabledTargets.contains(logger)) {
                    Throwable failure;
                    l2: {
                        Bundle bundle;
                        try {
                            ScheduledExecutorService executor = com.facebook.login.w.d;
                            bundle = com.facebook.appevents.g.m(loginRequestId);
                            try {
                                JSONObject object = new JSONObject();
                                object.put("login_behavior", loginBehavior.toString());
                                object.put("request_code", com.facebook.internal.h.Login.toRequestCode());
                                object.put("permissions", TextUtils.join(",", (Iterable) request.b));
                                object.put("default_audience", defaultAudience.toString());
                                object.put("isReauthorize", request.x);
                                String facebookVersion = logger.c;
                                if (facebookVersion != null) {
                                    object.put("facebookVersion", facebookVersion);
                                }
                                com.facebook.login.e0 targetApp = request.G;
                                if (targetApp != null) {
                                    object.put("target_app", targetApp.toString());
                                }
                                // A JSONException while filling the extras is swallowed, so the
                                // event is still logged, only without the 6_extras entry.
                                bundle.putString("6_extras", object.toString());
                            } catch (JSONException ignored) {
                            }
                        } catch (Throwable t) {
                            failure = t;
                            break l2;
                        }
                        try {
                            logger.a(bundle, eventName);
                            // Successful logging breaks out past CrashShield.handle, which only
                            // runs when a throwable was captured.
                            break l1;
                        } catch (Throwable t) {
                            failure = t;
                        }
                    }
                    CrashShield.handle(logger, failure);
                }
            }
            com.facebook.b0 sdk = com.facebook.b0.a;
            com.facebook.d lock = com.facebook.internal.i.b;
            com.facebook.internal.h loginEnum = com.facebook.internal.h.Login;
            int loginCode = loginEnum.toRequestCode();
            com.facebook.login.y callbackWrapper = new com.facebook.login.y(manager);
            synchronized (lock) {
                HashMap pendingMap = com.facebook.internal.i.c;
                // Unlike the instance map, this shared registry keeps the first callback for the
                // code and ignores later ones; access is serialized on the same lock that
                // onActivityResult2 uses.
                if (!pendingMap.containsKey(loginCode)) {
                    pendingMap.put(loginCode, callbackWrapper);
                }
            }
            Intent intent = new Intent();
            intent.setClass(com.facebook.b0.a(), FacebookActivity.class);
            intent.setAction(request.a_2.toString());
            Bundle bundle = new Bundle();
            bundle.putParcelable("request", request);
            intent.putExtra("com.facebook.LoginFragment:Request", bundle);
            // The launch is attempted only if FacebookActivity resolves; a null resolution or an
            // ActivityNotFoundException falls through to the failure report.
            if (com.facebook.b0.a().getPackageManager().resolveActivity(intent, 0) != null) {
                try {
                    // The caller must be a FlipboardActivity here, or the cast throws
                    // ClassCastException.
                    int activityCode = loginEnum.toRequestCode();
                    ((FlipboardActivity) caller).startActivityWithCallback(intent, activityCode, null, null);
                    return;
                } catch (ActivityNotFoundException e) {
                }
            }
            com.facebook.v error = new com.facebook.v("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            com.facebook.login.s errorCode = com.facebook.login.s.ERROR;
            // The failure is reported through com.facebook.login.a0.a with ERROR and then thrown
            // to the caller; this cast requires the caller to be an AccountLoginActivity.
            com.facebook.login.a0.a((AccountLoginActivity) caller, errorCode, null, error, false, request);
            throw error;
        }
        ConfigDispatcher.throwIllegalArgument("Failed requirement.");
    }

    @Override
    public final boolean onActivityResult2(Activity act, int requestCode, int resultCode, Intent data) {
        // A callback registered by this launcher wins; the static registry is consulted only when
        // none exists for the code.
        com.facebook.internal.g callback = (com.facebook.internal.g) this.pendingRequests.a.get(requestCode);
        if (callback != null) {
            callback.a(resultCode, data);
            return true;
        }
        com.facebook.internal.g fallback;
        synchronized (com.facebook.internal.i.b) {
            fallback = (com.facebook.internal.g) com.facebook.internal.i.c.get(requestCode);
        }
        if (fallback != null) {
            fallback.a(resultCode, data);
            return true;
        }
        // false tells the caller that no callback consumed this request code.
        return false;
    }
}
