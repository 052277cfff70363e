/*
 * Holds the source of the current timing handler (ResetStateAction asks it).
 */
package unnamed;

public final class HandlerProvider {
    public final HandlerSource source;

    public HandlerProvider(HandlerSource source) {
        this.source = source;
    }
}
