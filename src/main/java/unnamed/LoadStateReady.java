package unnamed;

/** State of a page load that is neither loading nor failed. */
public final class LoadStateReady extends LoadStateBase {
    public LoadStateReady(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }
}
