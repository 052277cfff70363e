/*
 * App code of SettingsPreferenceHandler left out of the build: its default kind (restart the
 * settings screen on a SettingChangeEvent), which nothing in the tree constructs; the event class
 * exists nowhere. Moved verbatim, as it stood in SettingsPreferenceHandler.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

final class SettingsPreferenceHandlerUnreachableKinds {
    static void kinddefault(SettingsPreferenceHandler self, Object p1, SettingsFragment2 settings) {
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
}
