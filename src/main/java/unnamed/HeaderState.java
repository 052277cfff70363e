/*
 * A header's state as StateAction mode 21 builds it: the action its tap runs.
 */
package unnamed;

public final class HeaderState {
    public final ActionHandler3 onClick;

    public HeaderState(ActionHandler3 onClick) {
        this.onClick = onClick;
    }
}
