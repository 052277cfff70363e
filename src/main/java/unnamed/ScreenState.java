/*
 * The state of a screen (NavigationStatePair pairs it with a NavigationTarget).
 */
package unnamed;

public interface ScreenState {}
