/*
 * Remembers, per user id, whether this device's push token is registered for that user; a logout
 * clears it so the next sign-in registers again.
 */
package unnamed;

public final class UserRegistration {
    public static void setRegistered(String uid, boolean registered) {
        AppPreferences.get().edit().putBoolean("push_registered_" + uid, registered).apply();
    }
}
