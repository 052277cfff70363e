package unnamed;

import kotlin.Unit;

/**
 * A SectionPaginator's ad callbacks: kind 0 receives an ad whose neighbour pages passed the brand-safety
 * check and inserts its page; kind 1 hears from the AdController that a full-page ad is ready and places it.
 */
public final class AdHolderCallback implements ActionHandler3 {
    public final SectionPaginator owner;
    public final byte kind;

    public AdHolderCallback(SectionPaginator owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            if (value instanceof AdHolder) {
                owner.insertAdPage((AdHolder) value);
            }
        } else {
            AppSessionManager.instance.runOnMainRunnable(owner::placeFullPageAd);
        }
        return Unit.INSTANCE;
    }
}
