/*
 * Puts an ad into a PersistentVideoAdView. bind takes the Ad from the render context's payload and
 * passes it, together with the holder and the section, to host.bindAd. The constructor and bind
 * reject null arguments through getClass calls.
 */
package unnamed;

import flipboard.model.Ad;

public final class AdRenderer extends FeedRowViewHolder<AdRow> {
    public static final int FLAG;
    public final PersistentVideoAdView host;
    public final AdController adHolder;

    static {
        FLAG = 0;
        FlipLogger logTag = Section.logTag;
        int defaultState = PersistentVideoAdView.DEFAULT_STATE;
    }

    public AdRenderer(PersistentVideoAdView host, AdController adHolder, Section section) {
        super(host);
        adHolder.getClass();
        section.getClass();
        this.host = host;
        this.adHolder = adHolder;
    }

    @Override
    public final void bind(AdRow context, Section section) {
        context.getClass();
        section.getClass();
        // The ad comes from the ad row being bound.
        Ad ad = context.source.ad;
        ad.getClass();
        int defaultState = PersistentVideoAdView.DEFAULT_STATE;
        this.host.bindAd(this.adHolder, section, ad, false);
    }
}
