/*
 * Completes a native ad once its content stream arrives. accept picks the first post or video
 * item, fills it with the ad's details and attaches it to the AdHolder's Ad. It then either emits
 * the holder at once or first requests a redirect. Every result goes to the ResultSubject emitter, either
 * directly or through the consumers subscribed to the redirect request.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.FeedItemStream;
import flipboard.model.Image;

import java.util.Iterator;

public final class AdStreamConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final AdHolder adHolder;

    public final String lineItemId;

    public final String creativeId;

    public final DfpAdInfo adInfo;

    public final ResultSubject emitter;

    public final int width;

    public final int height;

    public final NativeCustomFormatAd nativeAd;

    public AdStreamConsumer(AdHolder adHolder, String lineItemId, String creativeId, DfpAdInfo adInfo, ResultSubject emitter, int width, int height, NativeCustomFormatAd nativeAd) {
        this.adHolder = adHolder;
        this.lineItemId = lineItemId;
        this.creativeId = creativeId;
        this.adInfo = adInfo;
        this.emitter = emitter;
        this.width = width;
        this.height = height;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void accept(Object obj) {
        FeedItem feedItem;
        io.reactivex.rxjava3.core.Observable observable;
        MultiRoleAdapter2 onNextConsumer;
        FeedItemStream feedItemStream = (FeedItemStream) obj;
        AdHolder adHolder = this.adHolder;
        Ad ad = adHolder.ad;
        feedItemStream.getClass();
        Iterable stream = feedItemStream.getStream();
        if (stream != null) {
            Iterator iterator = stream.iterator();
            Object next;
            // Stops at the first item that is a post or a video. A null stream, or one with
            // neither, reports an IllegalStateException to the emitter instead.
            while (true) {
                if (iterator.hasNext()) {
                    next = iterator.next();
                    FeedItem candidate = (FeedItem) next;
                    if (candidate.isPost()) {
                        break;
                    }
                    if (candidate.isVideo()) {
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
            feedItem = (FeedItem) next;
        } else {
            feedItem = null;
        }
        ResultSubject emitter = this.emitter;
        if (feedItem == null) {
            emitter.onError(new IllegalStateException("no content is returned"));
            return;
        }

        feedItem.setDfpNativeCustomTemplateAd(this.nativeAd);

        DfpAdInfo adInfo = this.adInfo;
        feedItem.setAdvertiserName(adInfo.advertiserName);
        String author = adInfo.author;
        okhttp3.HttpUrl parsedUrl = null;
        // The author counts as a URL only if HttpUrl accepts it. A rejected or null author is set as
        // the username, with service flipboard.
        if (author != null) {
            try {
                parsedUrl = okhttp3.HttpUrl.get(author);
            } catch (IllegalArgumentException e) {
                // Not a URL; used as a username below
            }
        }
        if (parsedUrl != null) {
            feedItem.setAuthorURL(author);
        } else {
            feedItem.setAuthorUsername(author);
            feedItem.setService("flipboard");
        }
        feedItem.setBrandSafetyAd(adInfo.brandSafety);
        Image availableImage = feedItem.getAvailableImage();
        if (availableImage != null) {
            // If either original dimension is 0, both are replaced by the item's own size, with
            // negatives clamped to 0. For example, width -5 and height 300 become 0 and 300.
            if (availableImage.getOriginal_width() == 0 || availableImage.getOriginal_height() == 0) {
                int width = feedItem.getWidth();
                if (width < 0) {
                    width = 0;
                }
                availableImage.setOriginal_width(width);
                int height = feedItem.getHeight();
                if (height < 0) {
                    height = 0;
                }
                availableImage.setOriginal_height(height);
            }
        }

        ad.item = feedItem;
        ad.lineItemId = this.lineItemId;
        ad.creativeId = this.creativeId;
        ad.item.setAdHolder(adHolder);
        String url = adInfo.redirectUrl;
        // Without a redirect URL, the holder is emitted and the stream completes here. Otherwise
        // emission is left to the consumers subscribed to the redirect request built from width,
        // height and url.
        if (url == null) {
            emitter.onNext(adHolder);
            emitter.onComplete();
            return;
        }
        observable = DfpAdHelper.instance.createDfpRedirect(this.width, this.height, url.toString()).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation());
        onNextConsumer = new MultiRoleAdapter2(adHolder, emitter, (byte) 13);
        RxActions errorConsumer = RxActions.emptyConsumer;
        RxActions completeAction = RxActions.emptyAction;
        observable.doOnNext(onNextConsumer).doOnError(new MultiRoleAdapter(emitter, (byte) 16)).subscribe(completeAction, RxActions.errorConsumer);
    }
}
