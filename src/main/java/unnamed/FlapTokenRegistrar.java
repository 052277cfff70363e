/*
 * Performs one of three user-session jobs, chosen by kind. Kind 0 registers a push token with the
 * server, guarded by the shared registered and registering flags in FlapRegistry. Kind 1 sends a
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

    public FlapTokenRegistrar(UserSession userSession, byte b2) {
        this.kind = b2;
        this.session = userSession;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                FlapRegistry flapRegistry = FlapRegistry.INSTANCE;
                FlipLogger flipLogger = FlapRegistry.logger;
                // A null token is only logged (when logging is enabled), and nothing is
                // registered.
                if (str == null) {
                    if (flipLogger.enabled) {
                        Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.join(FlipLogger.LOG_TAG, ": ", flipLogger.name), "FCM token is null when trying to register");
                    }
                } else {
                    if (flipLogger.enabled) {
                        Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.join(FlipLogger.LOG_TAG, ": ", flipLogger.name), "Trying to register with flap, already registered: " + ((Boolean) FlapRegistry.registeredDelegate.getValue(flapRegistry, FlapRegistry.properties[0])).booleanValue() + ", already registering something else: " + FlapRegistry.registering);
                    }
                    flapRegistry.getClass();
                    // Registration is skipped if it has already succeeded or another registration
                    // is in progress. It then also needs a logged-in, non-guest user and
                    // FlapRegistry.canShow.
                    if (!((Boolean) FlapRegistry.registeredDelegate.getValue(flapRegistry, FlapRegistry.properties[0])).booleanValue() && !FlapRegistry.registering) {
                        if (flipLogger.enabled) {
                            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.join(FlipLogger.LOG_TAG, ": ", flipLogger.name), "User logged in: " + this.session.isLoggedIn() + ", can show " + FlapRegistry.canShow());
                        }
                        if (this.session.isLoggedIn() && FlapRegistry.canShow() && !this.session.isGuestUser()) {
                            // Set before subscribing, so a call arriving while this request is in
                            // flight is skipped by the check above.
                            FlapRegistry.registering = true;
                            if (flipLogger.enabled) {
                                Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.join(FlipLogger.LOG_TAG, ": ", flipLogger.name), "Actually starting to register with flap");
                            }
                            AppSessionManager appSessionManager = AppSessionManager.instance;
                            appSessionManager.getClass();
                            // The request runs on the io scheduler. Results are mapped by
                            // TokenCallbacks kind 22, and failures are replaced by the
                            // registration fallback.
                            Observable2 observable2 = appSessionManager.getClient().getService().registerPushToken(str).subscribeOn(SchedulerHolder.io).map(new TokenCallbacks((byte) 22)).orElse(ErrorFallbacks.registration);
                            TokenCallbacks tokenCallbacks = new TokenCallbacks((byte) 23);
                            ResultCallbacks resultCallbacks = new ResultCallbacks((byte) 0);
                            // A NullPointerException from subscribing is rethrown unchanged. Any
                            // other Throwable is wrapped into a NullPointerException by
                            // ExceptionHelper.
                            try {
                                observable2.subscribeActual(new CallbackObserver(resultCallbacks, tokenCallbacks));
                            } catch (NullPointerException e) {
                                throw e;
                            } catch (Throwable e) {
                                throw ExceptionHelper.asNullPointer(e, e, "Actually not, but can't throw other exceptions due to RS", e);
                            }
                            break;
                        }
                    }
                }
                break;
            case 1:
                String str2 = (String) obj;
                // Sends the given string as the property for this session's uid on the io
                // scheduler. The result goes through UserSyncCallback, failures go to a fallback
                // handler, and the subscription is retained.
                DeviceUtils.retain(DeviceUtils.api(AppSessionManager.instance).updateUserProperty(this.session.userId, str2).subscribeOn(SchedulerHolder.io).map(new UserSyncCallback(this.session)).orElse(FolioCompositionKt$FolioCompositionSpec$1.handler));
                break;
            default:
                Set set = (Set) obj;
                // The list capacity is taken from the set's size through CollectionSizeUtils.
                ArrayList arrayList = new ArrayList(CollectionSizeUtils.sizeOrDefault(set, 10));
                for (TopicInfo topicInfo : (Iterable<TopicInfo>) set) {
                    // Each topic's remoteid is resolved to a section, which is created if the
                    // session does not already have it.
                    arrayList.add(this.session.getOrCreateSectionById(topicInfo.remoteid));
                }
                // Published under "local_prompt" on io, observed on the main thread, and
                // subscribed with no result or error handlers.
                TopicPrompts.publish("local_prompt", arrayList).subscribeOn(SchedulerHolder.io).observeOn(AndroidSchedulers.mainThread()).subscribe();
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
