package unnamed;

/** A persistent video ad that plays outside the list; its row takes no space. */
public final class ShadowAdItem extends AdRow {
    public ShadowAdItem(ItemViewType viewType, AdHolder source, boolean fullBleed, int defaults) {
        super(viewType, source, fullBleed, defaults);
    }
}
