/*
 * A post that comes with similar items (FeedItem.similarItems); it shows as a post.
 */
package unnamed;

public final class SimilarPostsItem extends PostRequest {
    public SimilarPostsItem(ItemMeta meta, String sourceUrl, String webUrl, LinkInfo author, PostCallback content) {
        super(meta, sourceUrl, webUrl, author, content);
    }
}
