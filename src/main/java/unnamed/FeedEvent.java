package unnamed;

/** An event about one item of a feed, posted on the account's event bus. */
public abstract class FeedEvent {
    public final FeedEventType type;
    public final int position;

    public FeedEvent(FeedEventType type, int position) {
        this.type = type;
        this.position = position;
    }
}
