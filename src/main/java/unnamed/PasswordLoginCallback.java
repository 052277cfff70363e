/*
 * Told the message to show when a password login fails (PolymorphicHandler kind 3 picks it from connectivity).
 */
package unnamed;

public interface PasswordLoginCallback {
    void onError(String message);
}
