package unnamed;

/** An MRAID (web view) ad, full page when it is full-bleed. */
public final class MraidAdItem extends AdRow {
    public MraidAdItem(ItemViewType viewType, AdHolder source, boolean fullBleed, int defaults) {
        super(viewType, source, fullBleed, defaults);
    }
}
