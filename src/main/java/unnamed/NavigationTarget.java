/*
 * Where a navigation goes (NavigationStatePair pairs it with the screen's state).
 */
package unnamed;

public interface NavigationTarget {}
