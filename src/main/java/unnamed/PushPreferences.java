/*
 * The push-token settings: a flag written under its key into the app's preferences (PushTokenManager.preferences).
 */
package unnamed;

public final class PushPreferences {
    public void put(Boolean value, String key) {
        AppPreferences.get().edit().putBoolean(key, value).apply();
    }
}
