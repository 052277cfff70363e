/*
 * The answer to whether an action may go ahead (DispatchAction kind 7 opens the flip composer only when
 * it is enabled).
 */
package unnamed;

public final class FlagResult {
    public final boolean enabled;

    public FlagResult(boolean enabled) {
        this.enabled = enabled;
    }
}
