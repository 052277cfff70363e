package unnamed;

/** Work a SectionPaginator hands to the main thread; kind 1 places a freshly loaded ad. */
public final class PaginatorAction implements Action {
    public final SectionPaginator owner;
    public final AdHolder ad;
    public final byte kind;

    public PaginatorAction(SectionPaginator owner, AdHolder ad, byte kind) {
        this.owner = owner;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        owner.pendingAd = ad;
        owner.placePendingAd();
        return kotlin.Unit.INSTANCE;
    }
}
