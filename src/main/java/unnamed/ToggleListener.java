/*
 * Told when a named switch is turned on or off (ViewFunctionReference kinds 10 and 11 forward to it).
 */
package unnamed;

public interface ToggleListener {
    void onToggle(String key, boolean enabled);
}
