/*
 * Handles an ad received for video pre-roll. It logs the ad, builds a pre-roll tag URI from the
 * section, the feed item, the ad and the ad context, and reports the outcome to the callback. On
 * success the stored VideoEvent gets the URI and is passed on; on failure a new event with the
 * failed_to_create_tag reason is passed instead. onComplete is called after onResult in both
 * cases.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.toolbox.usage.UsageEvent;

public final class AdTagLoadCallback implements ThrowingConsumer {
    public final Section sectionState;
    public final FeedItem feedItem;
    public final ContentAdTargeting adContext;
    public final VideoEvent videoEvent;
    public final AdEmitter callback;

    public AdTagLoadCallback(Section sectionState3, FeedItem feedItem, ContentAdTargeting adContext, VideoEvent videoEvent, AdEmitter callback) {
        this.sectionState = sectionState3;
        this.feedItem = feedItem;
        this.adContext = adContext;
        this.videoEvent = videoEvent;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        Ad ad = (Ad) obj;
        FlipLogger log = PrerollAdManager.log;
        boolean enabled = log.enabled;
        String name = log.name;
        if (enabled) {
            // The main log uses the bare tag; other logs add ": " and their name.
            Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", name),
                    "[tryToLoadAd] received a flint ad -- type: " + ad.ad_type + ", subtype: " + ad.sub_type);
        }
        FlipLogger adTagLog = VideoAdTagBuilder.LOG;
        FeedItem feedItem = this.feedItem;
        ContentAdTargeting adContext = this.adContext;
        Uri buildPrerollVideoUri = VideoAdTagBuilder.buildPrerollVideoUri(this.sectionState, feedItem, ad, adContext);
        // The enabled flag is read again here, so the later messages follow the flag's value at
        // this point.
        boolean logEnabled = log.enabled;
        AdEmitter callback = this.callback;
        if (buildPrerollVideoUri != null) {
            if (logEnabled) {
                Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", name),
                        "[tryToLoadAd] IMA ad tag URI created successfully: " + buildPrerollVideoUri);
            }
            VideoEvent videoEvent = this.videoEvent;
            // The stored event is changed in place before being passed on, so whoever holds that
            // event sees the URI too.
            videoEvent.adTagUri = buildPrerollVideoUri;
            callback.emit(videoEvent);
        } else {
            if (logEnabled) {
                Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", name), "[tryToLoadAd] failed to create IMA ad tag URI");
            }
            callback.emit(new VideoEvent(UsageEvent.PrerollReason.failed_to_create_tag));
        }
        // onComplete comes after onResult on both paths, so the callback always has a result
        // before it completes.
        callback.complete();
    }
}
