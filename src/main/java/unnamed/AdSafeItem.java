package unnamed;

/** A row after which an ad may be placed; the last one of the feed is flagged. */
public interface AdSafeItem {
    boolean isInInsertionRange();

    void setLastInFeed(boolean lastInFeed);
}
