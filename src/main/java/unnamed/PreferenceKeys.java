/*
 * Keys of the app's settings that their properties are built for (ProviderFactory3 kind 15).
 */
package unnamed;

public final class PreferenceKeys {
    /** Whether the item display-mode toggle is shown (secure preferences, true unless set). */
    public static final PreferenceKey ITEM_DISPLAY_MODE_TOGGLE = new PreferenceKey("pref_key_item_display_mode_toggle");

    private PreferenceKeys() {
    }
}
