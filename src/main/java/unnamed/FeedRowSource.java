package unnamed;

/** A row built from a topic section's own data (FeedHeaderTopicItem). */
public interface FeedRowSource {
}
