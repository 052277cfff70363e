/*
 * Performs one of three user-session jobs, chosen by kind. Kind 0 registers a push token with the
 * server, guarded by the shared registered and registering flags of PushTokenManager (whose
 * sendToken hands each new token here). Kind 1 sends a
 * user property update for the session's uid. Any other kind turns a set of topics into sections
 * and publishes them as local prompts. Every kind returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import android.util.Log;

import flipboard.model.TopicInfo;

import java.util.ArrayList;
import java.util.Set;

public final class FlapTokenRegistrar implements ActionHandler3 {
    public final byte kind;
    public final UserSession session;

    public FlapTokenRegistrar(UserSession userSession, byte kind) {
        this.kind = kind;
        this.session = userSession;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                PushTokenManager flapRegistry = PushTokenManager.INSTANCE;
                FlipLogger flipLogger = PushTokenManager.log;
                // A null token is only logged (when logging is enabled), and nothing is
                // registered.
                if (str == null) {
                    if (flipLogger.enabled) {
                        Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "FCM token is null when trying to register");
                    }
                } else {
                    if (flipLogger.enabled) {
                        Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "Trying to register with flap, already registered: " + PushTokenManager.getRegistered() + ", already registering something else: " + PushTokenManager.registering);
                    }
                    flapRegistry.getClass();
                    // Registration is skipped if it has already succeeded or another registration
                    // is in progress. It then also needs a logged-in, non-guest user and
                    // PushTokenManager.canShow.
                    if (!PushTokenManager.getRegistered() && !PushTokenManager.registering) {
                        if (flipLogger.enabled) {
                            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "User logged in: " + this.session.isLoggedIn() + ", can show " + PushTokenManager.canShow());
                        }
                        if (this.session.isLoggedIn() && PushTokenManager.canShow() && !this.session.isGuestUser()) {
                            // Set before subscribing, so a call arriving while this request is in
                            // flight is skipped by the check above.
                            PushTokenManager.registering = true;
                            if (flipLogger.enabled) {
                                Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "Actually starting to register with flap");
                            }
                            // The request runs on the io scheduler; its answer records whether the
                            // server has the token, and either outcome ends the registration.
                            DeviceUtils.retain(DeviceUtils.api(AppSessionManager.instance).registerNotificationToken(str, this.session.userId).subscribeOn(SchedulerHolder.io)
                                    .doOnNext(response -> PushTokenManager.INSTANCE.updateRegistration(response.success))
                                    .doOnError(error -> Log.w(FlipLogger.TAG, "push token not sent", error))
                                    .doFinally(() -> PushTokenManager.registering = false));
                            break;
                        }
                    }
                }
                break;
            case 1:
                String property = (String) obj;
                // Sends the given string as the property for this session's uid on the io
                // scheduler; the subscription is retained and a failure is ignored.
                DeviceUtils.retain(DeviceUtils.api(AppSessionManager.instance).updateUserProperty(this.session.userId, property).subscribeOn(SchedulerHolder.io));
                break;
            default:
                Set set = (Set) obj;
                ArrayList<Section> arrayList = new ArrayList<>(set.size());
                for (TopicInfo topicInfo : (Iterable<TopicInfo>) set) {
                    // Each topic's remoteid is resolved to a section, which is created if the
                    // session does not already have it.
                    arrayList.add(this.session.getOrCreateSectionById(topicInfo.remoteid));
                }
                // Added to the user's sections under "local_prompt", the last one saving the state.
                for (int i = 0; i < arrayList.size(); i++) {
                    this.session.addSection(arrayList.get(i), -1, true, true, i == arrayList.size() - 1, "local_prompt", null, null, true);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
