/*
 * Settings screens that FLPreferenceActivity can open; the ordinal travels in its PREF_TARGET extra.
 */
package unnamed

enum class SettingsTarget {
    Main,
    MobileData,
    Notifications,
    Flipboard,
    Widgets,
    ContentGuide
}
