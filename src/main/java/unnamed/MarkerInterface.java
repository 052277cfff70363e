/*
 * Marker type that adds nothing to BaseOwner; implementers are only tagged by it.
 */
package unnamed;

public interface MarkerInterface extends BaseOwner {
}
