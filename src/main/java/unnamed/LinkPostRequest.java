/*
 * Adds no behaviour to PostRequest; the constructor forwards all five arguments unchanged.
 */
package unnamed;

public final class LinkPostRequest extends PostRequest {
    public LinkPostRequest(ItemMeta itemMeta, String origin, String detail, LinkInfo linkInfo, PostCallback postCallback) {
        super(itemMeta, origin, detail, linkInfo, postCallback);
    }
}
