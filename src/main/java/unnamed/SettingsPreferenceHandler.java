/*
 * Callback for a settings fragment. Kind 0 copies a push-notification flag into the matching
 * toggle preference, and any other kind restarts the settings screen when a change event says a
 * restart is required.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

public final class SettingsPreferenceHandler implements ActionHandler3 {

    public final byte kind;

    public final MainSettingsFragment settings;

    public SettingsPreferenceHandler(MainSettingsFragment settings, byte kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                boolean enablePushNotifications = (Boolean) p1;
                Preference preference = settings.findPreference("pref_key_push_notifications_toggle");
                TwoStatePreference prefNotif;
                // A missing key and a preference of another type both leave prefNotif null, so no
                // toggle is updated.
                if (preference instanceof TwoStatePreference) {
                    prefNotif = (TwoStatePreference) preference;
                } else {
                    prefNotif = null;
                }
                if (prefNotif != null) MainSettingsFragment.updateToggle(prefNotif, enablePushNotifications);
                break;
            default:
                SettingChangeEvent ev = (SettingChangeEvent) p1;
                Context ctx = settings.getContext();
                // Without a context, such as when the fragment is not attached, no restart is
                // started.
                if (ctx != null && ev.restartRequired) {
                    Intent intent = LaunchIntents.create(ctx, "settings");
                    // Clearing the task and starting a new one makes the relaunched settings
                    // screen replace the whole existing back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    settings.startActivity(intent);
                }
                break;

        }
        return Unit.INSTANCE;
    }
}
