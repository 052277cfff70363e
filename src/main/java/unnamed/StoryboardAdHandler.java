/*
 * Turns a fetched FeedItemStream into a storyboard ad. The first section item is decorated with
 * sponsor data from the native custom ad and AdData, linked into the holder's Ad, and the holder
 * is emitted through the ResultSubject. When AdData has a storyboard URL, emission is left to a
 * redirect request whose events and errors feed the same subject. A null stream, or one without a
 * section item, ends in an error on the subject.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.FeedItemStream;

import java.util.Iterator;

public final class StoryboardAdHandler implements ThrowingConsumer 
{
    public final AdHolder holder;
    public final String lineItemId;
    public final String creativeId;
    public final AdData adData;
    public final ResultSubject emitter; 
    public final int templateWidth;
    public final int templateHeight;
    public final NativeCustomFormatAd nativeAd;
    
    public StoryboardAdHandler(AdHolder adHolder, String lineItemId, String creativeId, AdData adData, ResultSubject emitter, int templateWidth, int templateHeight, NativeCustomFormatAd nativeAd)
    {
        this.holder = adHolder;
        this.lineItemId = lineItemId;
        this.creativeId = creativeId;
        this.adData = adData;
        this.emitter = emitter;
        this.templateWidth = templateWidth;
        this.templateHeight = templateHeight;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void accept(Object value) {
        FeedItemStream feedItemStream = (FeedItemStream)value;
        Ad ad = this.holder.ad;
        feedItemStream.getClass();
        FeedItem item = null;
        // A null stream is treated like a stream with no section item.
        Iterable stream = feedItemStream.getStream();
        if (stream != null) {
            Iterator items = stream.iterator();
            while (true) {
                if (!items.hasNext()) {
                    break;
                }
                Object feedItem = items.next();
                // Only the first section item is used; later ones are ignored.
                if (((FeedItem) feedItem).isSection()) {
                    item = (FeedItem)feedItem;
                    break;
                }
            }
        }
        ResultSubject sVar = this.emitter;
        if(item==null) 
        {
            // The error is emitted without touching the Ad or the holder.
            sVar.onError(new IllegalStateException("no storyboard is returned"));
        }else
        {
            item.setDfpNativeCustomTemplateAd(this.nativeAd);
            item.setSponsoredBy(this.adData.sponsoredBy);
            // The "Presentedby" text is kept only when it is non-null, not blank and not a lone
            // underscore; otherwise presentedBy is set to null.
            CharSequence presentedByText = this.nativeAd.getText("Presentedby");
            String presented_by = presentedByText != null ? presentedByText.toString() : null;
            if(presented_by!=null && !presented_by.equals("_") && !StringUtils.isBlank(presented_by))
            {
                item.setPresentedBy(presented_by);
            }else
            {
                item.setPresentedBy(null);
            }
            item.setSponsorUrl(this.adData.sponsorUrl);
            NativeAd.Image image_dark_mode = this.adData.logoDarkModeImage;
            Uri uri_dark_mode;
            // A missing logo image gives a null URI for that mode.
            if(image_dark_mode!=null) {
                uri_dark_mode = image_dark_mode.getUri();
            }else
            {
                uri_dark_mode = null;
            }
            item.setSponsoredItemLogoImageUrlDarkMode(uri_dark_mode != null ? uri_dark_mode.toString() : null);
            NativeAd.Image image_light_mode = this.adData.logoLightModeImage;
            Uri uri_light_mode;
            if(image_light_mode!=null) {
                uri_light_mode = image_light_mode.getUri();
            }else
            {
                uri_light_mode = null;
            }
            item.setSponsoredItemLogoImageUrlLightMode(uri_light_mode != null ? uri_light_mode.toString() : null);
            item.setSponsoredByBrand(this.adData.brand);
            item.setSponsoredUrlClickout(this.adData.clickoutUrl);
            // The Ad is filled in place with the item and the line item and creative ids before
            // DfpAdHelper.attachAdItem runs, so the attached holder already carries them.
            ad.item = item;
            ad.lineItemId = this.lineItemId;
            ad.creativeId = this.creativeId;
            DfpAdHelper.attachAdItem(this.holder);
            String storyboardUrl = this.adData.storyboardUrl;
            // Without a storyboard URL the holder is final: it is emitted once, then the subject
            // completes.
            if (storyboardUrl == null) {
                this.emitter.onNext(this.holder);
                this.emitter.onComplete();
            }
            else {
                // Requests the redirect at the template size on FavoritesMapper.scheduler.
                // StoryboardResultHandler receives its events, the error consumer and actions are
                // no-ops, and errors resume into a MultiTypeDispatcher built on the subject. The
                // subscription itself is not kept.
                io.reactivex.rxjava3.core.Observable redirect = DfpAdHelper.instance.createDfpRedirect(this.templateWidth, this.templateHeight, storyboardUrl).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation());
                MultiRoleAdapter2 resultHandler = new MultiRoleAdapter2(this.holder, sVar, (byte) 13);
                RxActions errorConsumer = RxActions.emptyConsumer;
                RxActions emptyAction = RxActions.emptyAction;
                redirect.doOnNext(resultHandler).doOnError(new MultiTypeDispatcher(sVar, (byte)16)).subscribe(emptyAction, RxActions.errorConsumer);
            }
        } 
    }
}
