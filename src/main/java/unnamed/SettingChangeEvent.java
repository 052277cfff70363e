/*
 * A setting that the user changed; restartRequired when the app's screens must be built again to show
 * it (SettingsPreferenceHandler then restarts them from the home screen).
 */
package unnamed;

public final class SettingChangeEvent {
    public final boolean restartRequired;

    public SettingChangeEvent(boolean restartRequired) {
        this.restartRequired = restartRequired;
    }
}
