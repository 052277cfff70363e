/*
 * Marker type that adds no members to ListenerBase.
 */
package unnamed;

public interface SourceListener extends ListenerBase {
}
