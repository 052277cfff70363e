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
                Ad holderAd = this.adHolder.ad;
                NativeAd.Image image = ad.getImage("image");
                String headline = SchemaUtil.getRString(ad, "headline");
                String body = SchemaUtil.getRString(ad, "body");
                String callToAction = SchemaUtil.getRString(ad, "call_to_action");
                NativeAd.Image logo = ad.getImage("logo");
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
                    Image itemImage = new Image(); itemImage.setLargeURL(String.valueOf(image.getUri()));
                    itemImage.setDrawable(image.getDrawable());
                    Drawable drawable = image.getDrawable();
                    // Width and height fall back to 0 when the asset has no drawable. A drawable
                    // with no intrinsic size reports -1 instead.
                    itemImage.setOriginal_width(drawable != null ? drawable.getIntrinsicWidth() : 0);
                    Drawable heightDrawable = image.getDrawable();
                    itemImage.setOriginal_height(heightDrawable != null ? heightDrawable.getIntrinsicHeight() : 0);
                    feedItem.setImage(itemImage);
                }
                if (logo != null) {
                    // The logo gets only a URI and a drawable, with no width or height.
                    Image logoImage = new Image(); logoImage.setLargeURL(String.valueOf(logo.getUri()));
                    logoImage.setDrawable(logo.getDrawable());
                    feedItem.setAuthorImage(logoImage);
                }
                feedItem.setAdHolder(this.adHolder);
                FeedItem wrapperItem = new FeedItem();
                wrapperItem.setType("native-ad");
                // The wrapper points at the content item, and both carry the same native ad and
                // holder, so either one can reach them.
                wrapperItem.setRefersTo(feedItem);
                // The id is built from the Ad's ad_id; for example, ad_id 42 gives "ad-42".
                wrapperItem.setId("ad-" + holderAd.ad_id);
                wrapperItem.setDfpNativeCustomTemplateAd(ad);
                wrapperItem.setAdHolder(this.adHolder);
                // Set before onNext so that subscribers read the new item and line item.
                holderAd.item = wrapperItem;
                holderAd.lineItemId = lineItemId;
                this.subject.onNext(this.adHolder);
                this.subject.onComplete();
                return;
            case 1:
                FlipLogger fullScreenLogger = AdController.LOG;
                if (fullScreenLogger.enabled) {
                    Log.d(fullScreenLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", fullScreenLogger.name),
                            "DFP unified request FSA custom template ad loaded");
                }
                String celtraTag = SchemaUtil.getRString(ad, "CeltraTag");
                boolean fullScreenBrandSafe = java.util.Objects.equals(SchemaUtil.getRString(ad, "brand_safety"), "1");
                String fullScreenLineItemId = null;
                CharSequence fullScreenLineItemText = ad.getText("LineItemID");
                if (fullScreenLineItemText != null) {
                    String rawFullScreenLineItemId = fullScreenLineItemText.toString();
                    // Unlike the native branches, the raw text goes through DfpAdHelper.nullIfBlank
                    // instead of the inline "_"/blank filter.
                    if (rawFullScreenLineItemId != null) {
                        fullScreenLineItemId = DfpAdHelper.nullIfBlank(rawFullScreenLineItemId);
                    }
                }
                Ad fullScreenAd = this.adHolder.ad;
                fullScreenAd.ad_type = "standard";
                fullScreenAd.lineItemId = fullScreenLineItemId;
                // The Ad must already hold an item, because this branch edits that item in place
                // rather than building a new one.
                FeedItem fullScreenItem = fullScreenAd.item;
                fullScreenItem.setDfpNativeCustomTemplateAd(ad);
                fullScreenItem.setScript(celtraTag);
                fullScreenItem.setBrandSafetyAd(fullScreenBrandSafe);
                fullScreenItem.setType("mraid");
                // The size is a fixed 1 by 1 whatever the template's assets are.
                fullScreenItem.setSize(new AdSize(1, 1));
                // Runs after the item is rewritten and before the holder is emitted.
                DfpAdHelper.attachAdItem(this.adHolder);
                this.subject.onNext(this.adHolder);
                this.subject.onComplete();
                return;
            default:
                FlipLogger legacyVideoLogger = AdController.LOG;
                if (legacyVideoLogger.enabled) {
                    Log.d(legacyVideoLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", legacyVideoLogger.name),
                            "DFP unified request custom template ad loaded");
                }
                String legacyVideoLineItemId = null;
                CharSequence legacyVideoLineItemText = ad.getText("LineItemID");
                if (legacyVideoLineItemText != null) {
                    String rawLegacyVideoLineItemId = legacyVideoLineItemText.toString();
                    if (rawLegacyVideoLineItemId != null && !rawLegacyVideoLineItemId.equals("_") && !kotlin.text.StringsKt.isBlank(rawLegacyVideoLineItemId)) {
                        legacyVideoLineItemId = rawLegacyVideoLineItemId;
                    }
                }
                Ad legacyVideoAd = this.adHolder.ad;
                // Same steps as case 0, but headline, body, call to action and logo use
                // capitalised asset names. Advertiser, image, click_url and brand_safety keep
                // their lowercase names.
                String legacyVideoHeadline = SchemaUtil.getRString(ad, "Headline");
                String legacyVideoBody = SchemaUtil.getRString(ad, "Body");
                String legacyVideoCallToAction = SchemaUtil.getRString(ad, "Calltoaction");
                String legacyVideoAdvertiser = SchemaUtil.getRString(ad, "advertiser");
                NativeAd.Image legacyVideoLogo = ad.getImage("Logo");
                boolean legacyVideoBrandSafe = java.util.Objects.equals(SchemaUtil.getRString(ad, "brand_safety"), "1");
                String legacyVideoClickUrl = SchemaUtil.getRString(ad, "click_url");
                FeedItem legacyVideoItem = new FeedItem();
                legacyVideoItem.setId("synthetic-dfp-native-ad-" + ad.hashCode());
                legacyVideoItem.setType("native-adx");
                legacyVideoItem.setDfpNativeCustomTemplateAd(ad);
                legacyVideoItem.setTitle(legacyVideoHeadline);
                legacyVideoItem.setStrippedExcerptText(legacyVideoBody);
                legacyVideoItem.setAuthorDisplayName(legacyVideoAdvertiser);
                legacyVideoItem.setCallToActionText(legacyVideoCallToAction);
                legacyVideoItem.setSourceURL(legacyVideoClickUrl);
                legacyVideoItem.setBrandSafetyAd(legacyVideoBrandSafe);
                NativeAd.Image legacyVideoImage = ad.getImage("image");
                if (legacyVideoImage != null) {
                    Image legacyVideoItemImage = new Image(); legacyVideoItemImage.setLargeURL(String.valueOf(legacyVideoImage.getUri()));
                    legacyVideoItemImage.setDrawable(legacyVideoImage.getDrawable());
                    Drawable legacyVideoDrawable = legacyVideoImage.getDrawable();
                    legacyVideoItemImage.setOriginal_width(legacyVideoDrawable != null ? legacyVideoDrawable.getIntrinsicWidth() : 0);
                    Drawable legacyVideoHeightDrawable = legacyVideoImage.getDrawable();
                    legacyVideoItemImage.setOriginal_height(legacyVideoHeightDrawable != null ? legacyVideoHeightDrawable.getIntrinsicHeight() : 0);
                    legacyVideoItem.setImage(legacyVideoItemImage);
                }
                if (legacyVideoLogo != null) {
                    Image legacyVideoLogoImage = new Image(); legacyVideoLogoImage.setLargeURL(String.valueOf(legacyVideoLogo.getUri()));
                    legacyVideoLogoImage.setDrawable(legacyVideoLogo.getDrawable());
                    legacyVideoItem.setAuthorImage(legacyVideoLogoImage);
                }
                legacyVideoItem.setAdHolder(this.adHolder);
                FeedItem legacyVideoWrapperItem = new FeedItem();
                legacyVideoWrapperItem.setType("native-ad");
                legacyVideoWrapperItem.setRefersTo(legacyVideoItem);
                legacyVideoWrapperItem.setId("ad-" + legacyVideoAd.ad_id);
                legacyVideoWrapperItem.setDfpNativeCustomTemplateAd(ad);
                legacyVideoWrapperItem.setAdHolder(this.adHolder);
                legacyVideoAd.item = legacyVideoWrapperItem;
                legacyVideoAd.lineItemId = legacyVideoLineItemId;
                this.subject.onNext(this.adHolder);
                this.subject.onComplete();
                return;
        }
    }
}
