/*
 * Receives the outcome of a Google authorization (GoogleAuthHandler). Kind 8: ServiceLoginActivity's
 * YouTube sign-in, where the server auth code logs the user in to the activity's service and any
 * failure or cancel closes the screen. With an SsoLoginListener (a login screen) as target, the
 * token, error or cancel is handed to it.
 */
package unnamed;

import java.util.Collections;

import flipboard.activities.ServiceLoginActivity;

public final class AuthCallback {
    public final Object target;
    public final int kind;

    public AuthCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onSuccess(String service, String token, String tokenType, String extra) {
        if (target instanceof SsoLoginListener) {
            ((SsoLoginListener) target).onTokenReceived(service, token, tokenType, extra);
            return;
        }
        ServiceLoginActivity activity = (ServiceLoginActivity) target;
        ObservableFactory.subscribe(DeviceUtils.api(AppSessionManager.instance)
                .loginService(Collections.singletonMap(tokenType, token), null, activity.getServiceName())
                .subscribeOn(SchedulerHolder.io).observeOn(MainThread.scheduler())
                .doOnNext(activity::handleLoginResult)
                .doOnError(e -> activity.finish()));
    }

    public void onError(String service, String message, String reason) {
        if (target instanceof SsoLoginListener) {
            ((SsoLoginListener) target).onServiceLoginError(service, message, reason);
            return;
        }
        ((ServiceLoginActivity) target).finish();
    }

    public void onCancelled(SocialProvider provider) {
        if (target instanceof SsoLoginListener) {
            ((SsoLoginListener) target).onLoginCancelled(provider);
            return;
        }
        ((ServiceLoginActivity) target).finish();
    }
}
