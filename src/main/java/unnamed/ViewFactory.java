/*
 * Builds a FrozenList from an index, a MediaTrackGroup and an int array of tracks.
 */
package unnamed;

public interface ViewFactory {
    FrozenList create(int index, MediaTrackGroup group, int[] tracks);
}
