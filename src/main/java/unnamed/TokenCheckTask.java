/*
 * Stand-in for the remote-config client (Firebase Remote Config is not served): with no server,
 * every key reads as unset, so strings are "" and flags are off, as the real client answers.
 */
package unnamed;

public final class TokenCheckTask {
    private static final TokenCheckTask instance = new TokenCheckTask();

    public static TokenCheckTask getInstance() {
        return instance;
    }

    public String getString(String key) {
        return "";
    }

    public boolean isEnabled(String key) {
        return false;
    }
}
