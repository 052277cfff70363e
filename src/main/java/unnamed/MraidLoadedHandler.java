package unnamed;

/** Runs when an MRAID ad's content has loaded: passes it on to the ad view's loaded callback. */
public final class MraidLoadedHandler implements Action {
    public final Object adView;
    public final byte kind;

    public MraidLoadedHandler(Object adView, byte kind) {
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (adView instanceof HomescreenMraidAdView) {
            Action loaded = ((HomescreenMraidAdView) adView).getOnMraidViewLoaded();
            if (loaded != null) {
                loaded.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
