/*
 * A valid item that an ad (FeedItem.flintAd) is attached to, with the URLs to call on a click.
 */
package unnamed;

import flipboard.model.Ad;

import java.util.List;

public final class AdItem extends ValidItem {
    public final ValidItem content;
    public final Ad ad;
    public final List<String> clickTrackingUrls;

    public AdItem(ValidItem content, Ad ad, List<String> clickTrackingUrls) {
        super(content.typeName, content.meta);
        this.content = content;
        this.ad = ad;
        this.clickTrackingUrls = clickTrackingUrls;
    }
}
