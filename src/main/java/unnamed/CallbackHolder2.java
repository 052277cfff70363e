/*
 * A mutable holder for one TextLayoutCallback, which is null until it is assigned.
 */
package unnamed;

public final class CallbackHolder2 {
    public TextLayoutCallback listener;
}
