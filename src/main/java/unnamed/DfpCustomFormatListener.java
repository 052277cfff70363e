/*
 * Turns a loaded Google Ad Manager custom-format ad into the feed item stored on an AdHolder's Ad,
 * then emits that holder once on the subject and completes it. The byte variant picks the
 * template. Variant 0 and any value other than 1 read a native template into a synthetic
 * "native-adx" content item, which is wrapped by a "native-ad" item. The two native branches
 * differ only in the case of some asset names. Variant 1 rewrites the Ad's existing item in place
 * as a 1x1 "mraid" ad that carries a script. Emission always comes after the Ad is updated, so
 * subscribers see the finished item.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.Image;
import flipboard.model.ads.AdSize;

public final class DfpCustomFormatListener implements NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
    /**
     * Selects the branch in onCustomFormatAdLoaded: 0 is the lowercase native template, 1 is the
     * script ad, and any other value is the capitalised native template.
     */
    public final byte variant;
    public final AdHolder adHolder;
    /**
     * Gets the holder through onNext and then onComplete, exactly once per loaded ad.
     */
    public final ResultSubject subject;

    public DfpCustomFormatListener(AdHolder adHolder, ResultSubject subject, byte variant) {
        this.variant = variant;
        this.adHolder = adHolder;
        this.subject = subject;
    }

    @Override // com.google.android.gms.ads.nativead.NativeCustomFormatAd.OnCustomFormatAdLoadedListener
    public final void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
        switch (this.variant) {
            case 0:
                FlipLogger logger = AdController.LOG;
                if (logger.enabled) {
                    // The tag is the base tag alone for the default logger; any other logger gets
                    // "base: name".
                    Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name),
                            "DFP unified request custom template ad loaded");
                }
                String lineItemId = null;
                CharSequence text = ad.getText("LineItemID");
                if (text != null) {
                    String rawLineItemId = text.toString();
                    // The placeholder "_" and blank text both count as no line item. For example,
                    // "_" or "  " leaves null, while "12345" is kept as is.
                    if (rawLineItemId != null && !rawLineItemId.equals("_") && !kotlin.text.StringsKt.isBlank(rawLineItemId)) {
                        lineItemId = rawLineItemId;
                    }
                }
                Ad ad2 = this.adHolder.ad;
                NativeAd.Image image = ad.getImage("image");
                String headline = SchemaUtil.getRString(ad, "headline");
                String body = SchemaUtil.getRString(ad, "body");
                String callToAction = SchemaUtil.getRString(ad, "call_to_action");
                NativeAd.Image image2 = ad.getImage("logo");
                String advertiser = SchemaUtil.getRString(ad, "advertiser");
                String clickUrl = SchemaUtil.getRString(ad, "click_url");
                // True only when the asset text is exactly "1"; a missing asset or any other value
                // gives false.
                boolean brandSafe = java.util.Objects.equals(SchemaUtil.getRString(ad, "brand_safety"), "1");
                FeedItem feedItem = new FeedItem();
                // The id comes from the ad object's hash code, so it differs per ad instance but
                // is not guaranteed to be unique.
                feedItem.setId("synthetic-dfp-native-ad-" + ad.hashCode());
                feedItem.setType("native-adx");
                feedItem.setDfpNativeCustomTemplateAd(ad);
                feedItem.setTitle(headline);
                feedItem.setStrippedExcerptText(body);
                feedItem.setAuthorDisplayName(advertiser);
                feedItem.setCallToActionText(callToAction);
                feedItem.setSourceURL(clickUrl);
                feedItem.setBrandSafetyAd(brandSafe);
                if (image != null) {
                    // Only the asset URI goes into the constructor; the drawable and its size are
                    // attached afterward.
                    Image image3 = new Image(); image3.setLargeURL(String.valueOf(image.getUri()));
                    image3.setDrawable(image.getDrawable());
                    Drawable drawable = image.getDrawable();
                    // Width and height fall back to 0 when the asset has no drawable. A drawable
                    // with no intrinsic size reports -1 instead.
                    image3.setOriginal_width(drawable != null ? drawable.getIntrinsicWidth() : 0);
                    Drawable drawable2 = image.getDrawable();
                    image3.setOriginal_height(drawable2 != null ? drawable2.getIntrinsicHeight() : 0);
                    feedItem.setImage(image3);
                }
                if (image2 != null) {
                    // The logo gets only a URI and a drawable, with no width or height.
                    Image image4 = new Image(); image4.setLargeURL(String.valueOf(image2.getUri()));
                    image4.setDrawable(image2.getDrawable());
                    feedItem.setAuthorImage(image4);
                }
                feedItem.setAdHolder(this.adHolder);
                FeedItem feedItem2 = new FeedItem();
                feedItem2.setType("native-ad");
                // The wrapper points at the content item, and both carry the same native ad and
                // holder, so either one can reach them.
                feedItem2.setRefersTo(feedItem);
                // The id is built from the Ad's ad_id; for example, ad_id 42 gives "ad-42".
                feedItem2.setId("ad-" + ad2.ad_id);
                feedItem2.setDfpNativeCustomTemplateAd(ad);
                feedItem2.setAdHolder(this.adHolder);
                // Set before onNext so that subscribers read the new item and line item.
                ad2.item = feedItem2;
                ad2.lineItemId = lineItemId;
                this.subject.onNext(this.adHolder);
                this.subject.onComplete();
                return;
            case 1:
                FlipLogger logger2 = AdController.LOG;
                if (logger2.enabled) {
                    Log.d(logger2 == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger2.name),
                            "DFP unified request FSA custom template ad loaded");
                }
                String celtraTag = SchemaUtil.getRString(ad, "CeltraTag");
                boolean brandSafe2 = java.util.Objects.equals(SchemaUtil.getRString(ad, "brand_safety"), "1");
                String lineItemId2 = null;
                CharSequence text2 = ad.getText("LineItemID");
                if (text2 != null) {
                    String rawLineItemId2 = text2.toString();
                    // Unlike the native branches, the raw text goes through normalizeLineItemId
                    // instead of the inline "_"/blank filter.
                    if (rawLineItemId2 != null) {
                        lineItemId2 = DfpAdHelper.nullIfBlank(rawLineItemId2);
                    }
                }
                Ad ad3 = this.adHolder.ad;
                ad3.ad_type = "standard";
                ad3.lineItemId = lineItemId2;
                // The Ad must already hold an item, because this branch edits that item in place
                // rather than building a new one.
                FeedItem feedItem3 = ad3.item;
                feedItem3.setDfpNativeCustomTemplateAd(ad);
                feedItem3.setScript(celtraTag);
                feedItem3.setBrandSafetyAd(brandSafe2);
                feedItem3.setType("mraid");
                // The size is a fixed 1 by 1 whatever the template's assets are.
                feedItem3.setSize(new AdSize(1, 1));
                // Runs after the item is rewritten and before the holder is emitted.
                DfpAdHelper.attachAdItem(this.adHolder);
                this.subject.onNext(this.adHolder);
                this.subject.onComplete();
                return;
            default:
                FlipLogger logger3 = AdController.LOG;
                if (logger3.enabled) {
                    Log.d(logger3 == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger3.name),
                            "DFP unified request custom template ad loaded");
                }
                String lineItemId3 = null;
                CharSequence text3 = ad.getText("LineItemID");
                if (text3 != null) {
                    String rawLineItemId3 = text3.toString();
                    if (rawLineItemId3 != null && !rawLineItemId3.equals("_") && !kotlin.text.StringsKt.isBlank(rawLineItemId3)) {
                        lineItemId3 = rawLineItemId3;
                    }
                }
                Ad ad4 = this.adHolder.ad;
                // Same steps as case 0, but headline, body, call to action and logo use
                // capitalised asset names. Advertiser, image, click_url and brand_safety keep
                // their lowercase names.
                String headline2 = SchemaUtil.getRString(ad, "Headline");
                String body2 = SchemaUtil.getRString(ad, "Body");
                String callToAction2 = SchemaUtil.getRString(ad, "Calltoaction");
                String advertiser2 = SchemaUtil.getRString(ad, "advertiser");
                NativeAd.Image image5 = ad.getImage("Logo");
                boolean brandSafe3 = java.util.Objects.equals(SchemaUtil.getRString(ad, "brand_safety"), "1");
                String clickUrl2 = SchemaUtil.getRString(ad, "click_url");
                FeedItem feedItem4 = new FeedItem();
                feedItem4.setId("synthetic-dfp-native-ad-" + ad.hashCode());
                feedItem4.setType("native-adx");
                feedItem4.setDfpNativeCustomTemplateAd(ad);
                feedItem4.setTitle(headline2);
                feedItem4.setStrippedExcerptText(body2);
                feedItem4.setAuthorDisplayName(advertiser2);
                feedItem4.setCallToActionText(callToAction2);
                feedItem4.setSourceURL(clickUrl2);
                feedItem4.setBrandSafetyAd(brandSafe3);
                NativeAd.Image image6 = ad.getImage("image");
                if (image6 != null) {
                    Image image7 = new Image(); image7.setLargeURL(String.valueOf(image6.getUri()));
                    image7.setDrawable(image6.getDrawable());
                    Drawable drawable3 = image6.getDrawable();
                    image7.setOriginal_width(drawable3 != null ? drawable3.getIntrinsicWidth() : 0);
                    Drawable drawable4 = image6.getDrawable();
                    image7.setOriginal_height(drawable4 != null ? drawable4.getIntrinsicHeight() : 0);
                    feedItem4.setImage(image7);
                }
                if (image5 != null) {
                    Image image8 = new Image(); image8.setLargeURL(String.valueOf(image5.getUri()));
                    image8.setDrawable(image5.getDrawable());
                    feedItem4.setAuthorImage(image8);
                }
                feedItem4.setAdHolder(this.adHolder);
                FeedItem feedItem5 = new FeedItem();
                feedItem5.setType("native-ad");
                feedItem5.setRefersTo(feedItem4);
                feedItem5.setId("ad-" + ad4.ad_id);
                feedItem5.setDfpNativeCustomTemplateAd(ad);
                feedItem5.setAdHolder(this.adHolder);
                ad4.item = feedItem5;
                ad4.lineItemId = lineItemId3;
                this.subject.onNext(this.adHolder);
                this.subject.onComplete();
                return;
        }
    }
}
