/*
 * Collector that stores the first emitted value in the shared FlowState, then stops the flow by
 * throwing an AbortFlowException tagged with itself. The tag lets the catching code recognise its
 * own abort.
 */
package unnamed;

public final class ValueWriter implements Collector {
    public final byte mode;
    public final FlowState target;

    public ValueWriter(FlowState flowState, byte b) {
        this.mode = b;
        this.target = flowState;
    }

    @Override
    public final Object resume(Object obj, Continuation2 continuation2) {
        byte b = this.mode;
        FlowState flowState = this.target;
        switch (b) {
            case 0:
                // Both modes behave the same: store, then abort.
                flowState.element = obj;
                throw new AbortFlowException(this);
            default:
                flowState.element = obj;
                throw new AbortFlowException(this);
        }
    }
}
