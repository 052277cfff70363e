/*
 * Each public method builds its intent through createVideoIntent and then starts VideoActivity
 * with it. launchVideo needs an activity, while openVideo and playVideo take any context and add
 * FLAG_ACTIVITY_NEW_TASK when that context is not an activity, because Android needs a new task to
 * start an activity from such a context. launchVideo and openVideo start nothing when the video
 * URL is null, but playVideo always calls startActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import flipboard.activities.VideoActivity;
import flipboard.model.Ad;
import flipboard.model.FeedItem;

/**
 * Opens an item's video in VideoActivity. The video is looked up in detailSectionId when given,
 * else in sectionId; logUsage makes the player record the item view and watch time.
 */
public final class PlaybackUsageLogger {
    private PlaybackUsageLogger() {
    }

    public static Intent createVideoIntent(Context context, String sectionId, String detailSectionId, FeedItem item,
                                           String videoUrl, String navFrom, boolean logUsage, String articleUrl) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("extra_section_id", detailSectionId != null ? detailSectionId : sectionId);
        intent.putExtra("feed_item_id", item != null ? item.getId() : null);
        // An explicit articleUrl wins; without one the item's source URL is used, and when the
        // item is also null the extra stays null.
        intent.putExtra("article_url", articleUrl != null || item == null ? articleUrl : item.getSourceURL());
        intent.putExtra("flipboard_nav_from", navFrom);
        intent.putExtra("log_usage", logUsage);
        return intent;
    }

    public static void launchVideo(Activity activity, String sectionId, String detailSectionId, FeedItem item,
                                   String videoUrl, String navFrom, boolean logUsage, String articleUrl) {
        if (videoUrl != null) {
            activity.startActivity(createVideoIntent(activity, sectionId, detailSectionId, item, videoUrl, navFrom, logUsage, articleUrl));
        }
    }

    public static void openVideo(Context context, String sectionId, String detailSectionId, FeedItem item,
                                 String videoUrl, String navFrom, boolean logUsage, String articleUrl) {
        // The intent is built even when videoUrl is null, but it is started only when a URL is
        // present.
        Intent intent = createVideoIntent(context, sectionId, detailSectionId, item, videoUrl, navFrom, logUsage, articleUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (videoUrl != null) {
            context.startActivity(intent);
        }
    }

    /** Plays an ad's video, upright when the ad says it is vertical. */
    public static void playVideo(Context context, Ad.VideoInfo videoInfo, Section section) {
        // An ad has no detail section, feed item, nav source or article URL, and usage logging
        // stays off; a null section leaves the section id null.
        Intent intent = createVideoIntent(context, section != null ? section.toc.getRemoteid() : null, null, null, videoInfo.url, null, false, null);
        intent.putExtra(VideoActivity.KEY_IS_PORTRAIT, videoInfo.vertical);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
