/*
 * Holds a StatePair; reset deactivates both of its members. The context argument is not kept.
 */
package unnamed;

public final class StateHolder7 {
    public final StatePair state;
    public StateHolder7(Context2 context, StatePair state) {
        this.state = state;
    }
    public final void reset() {
        state.first.setActive(false);
        state.second.setActive(false);
    }
}
