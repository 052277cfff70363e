/*
 * Adds no behaviour to PostRequest; the constructor forwards all five arguments unchanged.
 */
package unnamed;

public final class LinkPostRequest extends PostRequest {
    public LinkPostRequest(ItemMeta itemMeta, String str, String str2, LinkInfo linkInfo, PostCallback postCallback) {
        super(itemMeta, str, str2, linkInfo, postCallback);
    }
}
