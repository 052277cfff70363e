package unnamed;

/** A row that can show collapsed. */
public interface Collapsible {
    boolean isCollapsed();
}
