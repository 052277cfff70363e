/*
 * Applies one StateValue to each listener passed to accept. It either assigns the value into a
 * ValueHolder field or hands it to a ConfigWriter, and the kind fixed at construction selects
 * which.
 */
package unnamed;

public final class ValueSetterAction implements ListenerAction {
    // Selects what is done with the value for the given listener.
    public final byte kind;
    public final StateValue newValue;

    public ValueSetterAction(StateValue obj, byte b) {
        this.kind = b;
        this.newValue = obj;
    }

    @Override // unnamed.ListenerAction
    public final void accept(Object obj) {
        byte i = this.kind;
        StateValue value = this.newValue;
        // Kinds 1 and 3 call writePrimary, and kind 2 and all other values call writeSecondary.
        // Only kind 0 casts to ValueHolder, so a listener of the wrong type throws
        // ClassCastException.
        switch (i) {
            case 0:
                ((ValueHolder) (ListenerTarget) obj).value = value;
                return;
            case 1:
                ((ConfigWriter) obj).writePrimary(value);
                return;
            case 2:
                ((ConfigWriter) obj).writeSecondary(value);
                return;
            case 3:
                ((ConfigWriter) obj).writePrimary(value);
                return;
            default:
                ((ConfigWriter) obj).writeSecondary(value);
                return;
        }
    }

    /**
     * Always builds kind 0, the direct field assignment. The source argument is not stored.
     */
    public ValueSetterAction(ListenerSource source, StateValue value) {
        this.kind = 0;
        this.newValue = value;
    }
}
