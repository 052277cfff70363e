/*
 * The settings a ScrollPositionState is made with.
 */
package unnamed;

public final class ScrollConfig {}
