package unnamed;

/** A native ad built from the ad's own fields (also the row of an ad that could not be shown). */
public final class NativeAdItem extends AdRow {
    public NativeAdItem(AdHolder source) {
        this(ItemViewType.AD_CONSTRUCTED_NATIVE, source, false, 28);
    }

    public NativeAdItem(ItemViewType viewType, AdHolder source, boolean fullBleed, int defaults) {
        super(viewType, source, fullBleed, defaults);
    }
}
