/*
 * Loads what a promoted custom-format ad points at (kind 0 promoted storyboard, 1 promoted content,
 * 2 promoted collection): reads the sponsor assets, fetches the linked items from the ad content
 * endpoint and hands them to AdStreamConsumer (content) or StoryboardAdHandler (the others). A
 * failed fetch errors the subject.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.Locale;

public final class PromotedTemplateCallback implements NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
    public final ResultSubject subject;
    public final AdHolder adHolder;
    public final int width;
    public final int height;
    public final byte kind;

    public PromotedTemplateCallback(ResultSubject subject, AdHolder adHolder, int width, int height, byte kind) {
        this.subject = subject;
        this.adHolder = adHolder;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
        String lineItemId = text(ad, "LineItemID");
        String creativeId = text(ad, "CreativeID");
        io.reactivex.rxjava3.functions.Consumer handler;
        if (kind == 1) {
            handler = new AdStreamConsumer(adHolder, lineItemId, creativeId, new DfpAdInfo(text(ad, "Advertiser"), text(ad, "Author"),
                    "1".equals(text(ad, "brand_safety")), text(ad, "FSAUnitID")), subject, width, height, ad);
        } else {
            handler = new StoryboardAdHandler(adHolder, lineItemId, creativeId, new AdData(text(ad, "SponsoredBy"), text(ad, "SponsorURL"),
                    ad.getImage("LogoDarkMode"), ad.getImage("LogoLightMode"), text(ad, "Brand"), "1".equals(text(ad, "Clickout")),
                    text(ad, "FSAUnitID")), subject, width, height, ad);
        }
        ((FeedApiService) new ValueSupplier((byte) 7).invoke())
                .fetchAdContent(text(ad, "ContentID"), lineItemId, creativeId, null, Locale.getDefault().getLanguage(), null, null)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(handler, new MultiTypeDispatcher(subject, (byte) 16));
    }

    /** A text asset, with a lone "_" or blank text counted as absent. */
    private static String text(NativeCustomFormatAd ad, String assetName) {
        String value = SchemaUtil.getRString(ad, assetName);
        return value != null ? DfpAdHelper.nullIfBlank(value) : null;
    }
}
