/*
 * Names of the app's shared preference files; each constant is the file's name.
 */
package unnamed;

public enum PreferenceFileName {
    flipboard_settings,
    flipboard_settings_no_backup,
    logs,
    uid_prefs,
    user_settings,
    widget_state
}
