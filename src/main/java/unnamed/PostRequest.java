/*
 * Records a "post" analytics event for an item and exposes the label and section link from its
 * LinkInfo, keeping the given callback as listener.
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;

public class PostRequest extends AbstractAnalyticsEvent implements PostSource {
    public final LinkInfo data;
    public final PostCallback listener;

    public PostRequest(ItemMeta itemMeta, String origin, String detail, LinkInfo linkInfo, PostCallback postCallback) {
        super("post", itemMeta, origin, detail);
        // A null linkInfo fails here through getClass.
        linkInfo.getClass();
        this.data = linkInfo;
        this.listener = postCallback;
    }

    @Override
    public final String getLabel() {
        return this.data.title;
    }

    @Override
    public final ValidSectionLink getSectionLink() {
        return this.data.sectionLink;
    }
}
