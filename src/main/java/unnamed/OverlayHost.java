/*
 * Host node with a settable result callback whose defaults are not sticky, visible and not locked.
 */
package unnamed;

public interface OverlayHost extends HostNode {
    default boolean isSticky() {
        return false;
    }

    void setCallback(ResultCallback resultCallback);

    default boolean isVisible() {
        return true;
    }

    default boolean isLocked() {
        return false;
    }
}
