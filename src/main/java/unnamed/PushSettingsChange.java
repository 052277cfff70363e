/*
 * State change that stores the push-notification settings in the user state (kind 12), such as the
 * configured keys that AppSessionManager.syncPushSettings adds with their defaults.
 */
package unnamed;

import java.util.Map;

public final class PushSettingsChange implements StateChange {
    public final UserSession session;
    public final Map<String, Boolean> settings;
    public final byte kind;

    public PushSettingsChange(UserSession session, Map<String, Boolean> settings, byte kind) {
        this.session = session;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public boolean applyChange() {
        if (session.userState == null) {
            return false;
        }
        session.userState.state.data.pushNotificationSettings = settings;
        return true;
    }
}
