/*
 * Decides whether two content keys name the same item.
 */
package unnamed;

public interface ItemEquivalence {
    boolean areItemsEqual(ContentKey a, ContentKey b);
}
