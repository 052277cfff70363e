/*
 * Gives a progress (ProgressHolder keeps one).
 */
package unnamed;

public interface ProgressProvider {}
