package unnamed;

/** State of a page load: loading or failed, and whether the end of the pages was reached. */
public abstract class LoadStateBase {
    public final boolean endOfPaginationReached;

    protected LoadStateBase(boolean endOfPaginationReached) {
        this.endOfPaginationReached = endOfPaginationReached;
    }
}
