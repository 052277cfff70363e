/*
 * Immutable pairing of a NavigationTarget with a ScreenState.
 */
package unnamed;

public final class NavigationStatePair {
    public final NavigationTarget nav;
    public final ScreenState state;

    public NavigationStatePair(NavigationTarget navigationTarget, ScreenState screenState) {
        this.nav = navigationTarget;
        this.state = screenState;
    }
}
