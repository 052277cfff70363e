/*
 * The report button of an ad in the feed (kind 3, kind 6 an MRAID ad): opens the ad-report sheet for the item, in the
 * section it was shown in.
 */
package unnamed;

import android.view.View;

import flipboard.model.FeedItem;

public final class AdClickListener implements View.OnClickListener {
    public final View adView;
    public final Section section;
    public final FeedItem item;
    public final byte kind;

    public AdClickListener(View adView, Section section, FeedItem item, byte kind) {
        this.adView = adView;
        this.section = section;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AdRequestHelper.INSTANCE.reportAd(v.getContext(), section, item, adView);
    }
}
