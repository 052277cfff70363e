/*
 * Maps a fraction of an animation's time to a fraction of its progress.
 */
package unnamed;

public interface Easing {
}
