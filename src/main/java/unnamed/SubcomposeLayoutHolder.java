/*
 * Holds the layout owner plus three ViewStateUpdater objects, each bound to this holder with a
 * distinct tag 0, 1 or 2.
 */
package unnamed;

public final class SubcomposeLayoutHolder {
    public final ViewStateUpdater primarySlots;
    public final ViewStateUpdater secondarySlots;
    public SubcompositionsState subcomposeState;
    public final MultiRoleAdapter2 layoutOwner;
    public final ViewStateUpdater tertiarySlots;

    public SubcomposeLayoutHolder(MultiRoleAdapter2 multiRoleAdapter2) {
        this.layoutOwner = multiRoleAdapter2;
        this.primarySlots = new ViewStateUpdater(this, (byte) 0);
        this.secondarySlots = new ViewStateUpdater(this, (byte) 1);
        this.tertiarySlots = new ViewStateUpdater(this, (byte) 2);
    }

    /**
     * subcomposeState must be set before this is called. When it is null, the message goes to
     * throwIllegalArgument, and the null return is reached only if that call returns.
     */
    public final SubcompositionsState getSubcomposeState() {
        SubcompositionsState state = this.subcomposeState;
        if (state != null) {
            return state;
        }
        ConfigDispatcher.throwIllegalArgument("SubcomposeLayoutState is not attached to SubcomposeLayout");
        return null;
    }
}
