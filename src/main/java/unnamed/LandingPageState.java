package unnamed;

/**
 * What the custom feed's landing page shows: whether the feed is named (refreshKey: a change re-runs the page's
 * refresh effect) and whether it may go on (it has sources).
 */
public final class LandingPageState {
    public final Boolean refreshKey;
    public final boolean canContinue;

    public LandingPageState(Boolean refreshKey, boolean canContinue) {
        this.refreshKey = refreshKey;
        this.canContinue = canContinue;
    }
}
