/*
 * Mutable box shared between a builder and the callbacks it creates.
 */
package unnamed;

public final class FlowState {
    public Object value;
}
