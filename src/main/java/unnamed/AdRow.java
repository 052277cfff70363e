/*
 * A feed row that shows an ad (the AdHolder is its source). drift is how many items the ad landed
 * away from where it asked to be. A full-bleed ad needs a divider next to other full-page rows.
 * The int argument of the constructor is a mask of the arguments left at their defaults: bit 4
 * set means fullBleed is the default, false.
 */
package unnamed;

public abstract class AdRow extends PackageItem {
    public final AdHolder source;
    public int drift;

    protected AdRow(ItemViewType viewType, AdHolder source, boolean fullBleed, int defaults) {
        super(viewType, false, (defaults & 4) == 0 && fullBleed, true);
        this.source = source;
    }
}
