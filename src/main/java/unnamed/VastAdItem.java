/*
 * Adds nothing to AdRow; the constructor passes all four arguments through unchanged.
 */
package unnamed;

/** A VAST video ad. */
public final class VastAdItem extends AdRow {
    public VastAdItem(ItemViewType viewType, AdHolder source, boolean fullBleed, int defaults) {
        super(viewType, source, fullBleed, defaults);
    }
}
