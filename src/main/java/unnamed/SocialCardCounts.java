/*
 * Turns the like, comment and share counts of a feed item and its cross-posts into one localized
 * summary string, and picks the label for a service's like action. addCommentaryCounts builds a
 * "singular/plural" format key for each count kind from the service config and string resources.
 * addCount sums those counts into a shared LinkedHashMap under their keys. buildActivitySummary
 * fills the map for the item and then for each cross-post, and joins the entries in insertion
 * order, using the singular or plural half of each key depending on its count.
 */
package unnamed;

import android.content.Context;

import flipboard.app.R;
import flipboard.model.CommentaryResult;
import flipboard.model.ConfigService;
import flipboard.model.FeedItem;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SocialCardCounts {
    public static void addCommentaryCounts(Context context, LinkedHashMap<String, Integer> result, String serviceId, CommentaryResult.Item commentary) {
        ConfigService service = AppSessionManager.instance.getConfigService(serviceId);

        if (commentary.likeCount() > 0 ) {
            String label = null;
            // When the service hides likes, label stays null, so the addCount call below ignores
            // the like count.
            if (!service.hideLikesInSocialCard) {
                String actionType = service.likeActionType;
                // A service with no like action type gets the plain "liked" wording, the same as
                // an unrecognized type.
                if (actionType != null) {
                    if (actionType.equals("favorite")) {
                        label = LenientFormatter.format("%s/%s", context.getResources().getString(R.string.favorited_this_inline_n_person_format), context.getResources().getString(R.string.favorited_this_inline_n_people_format));
                    } else if (service.likeActionType.equals("plusOne")) {
                        label = LenientFormatter.format("%s/%s", context.getResources().getString(R.string.plus_oned_this_inline_n_people_format), context.getResources().getString(R.string.plus_oned_this_inline_n_people_format));
                    } else {
                        label = LenientFormatter.format("%s/%s", context.getResources().getString(R.string.liked_this_inline_n_person_format), context.getResources().getString(R.string.liked_this_inline_n_people_format));
                    }
                } else {
                    label = LenientFormatter.format("%s/%s", context.getResources().getString(R.string.liked_this_inline_n_person_format), context.getResources().getString(R.string.liked_this_inline_n_people_format));
                }
            }
            addCount(result, label, commentary.likeCount());
        }

        if (commentary.commentCount() > 0) {
            addCount(result, LenientFormatter.format("%s/%s", context.getResources().getString(R.string.comment_single_inline_format), context.getResources().getString(R.string.comments_multiple_inline_format)), commentary.commentCount());
        }

        if (commentary.shareCount() > 0) {
            String shareLabel = null;
            // Shares are counted only when the service gives both a singular and a plural noun;
            // otherwise shareLabel stays null and addCount drops them.
            String singular = service.singularShareItemString();
            String plural = service.pluralShareItemString();
            if (singular != null && plural != null) {
                shareLabel = "%d " + singular + "/%d " + plural;
            }
            addCount(result, shareLabel, commentary.shareCount());
        }
    }

    /**
     * Adds count to any existing entry for label, so identical keys from the item and its
     * cross-posts merge: with "a/b" already at 2, adding 3 stores 5. A null label or a count of
     * zero or less leaves the map untouched.
     */
    public static void addCount(LinkedHashMap<String, Integer> result, String label, int count) {
        if (label != null && count > 0) {
            Integer rollup = result.get(label);
            if (rollup != null) {
                count += rollup;
            }
            result.put(label, count);
        }
    }

    /**
     * Returns a summary of the activity counts of the item and its cross-posts.
     */
    public static String buildActivitySummary(Context context, FeedItem item) {
        // LinkedHashMap keeps keys in first-insertion order, so the main item's likes, comments
        // and shares lead the summary.
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();

        addCommentaryCounts(context, result, item.getService(), item.getCommentary());

        // process items cross-posted
        if (item.getCrossPosts() != null) {
            for (FeedItem crossPost : item.getCrossPosts()) {
                addCommentaryCounts(context, result, crossPost.getService(), crossPost.getCommentary());
            }
        }

        // Nothing positive was counted for the item or any cross-post.
        if (result.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, Integer> itemCount : result.entrySet()) {

            // The separator goes before every entry except the first.
            if (sb.length() > 0) {
                sb.append(context.getString(R.string.list_tags_separator));
            }

            String key = itemCount.getKey();
            int count = itemCount.getValue();

            // Keys are of the form "singular/plural": the part before the
            // slash is used for a count of one, the part after it otherwise.
            int slashIndex = key.indexOf('/');
            if (slashIndex >= 0) {
                String str;
                if (count == 1) {
                    str = key.substring(0, slashIndex);
                } else {
                    str = key.substring(slashIndex + 1);
                }
                // The chosen half is itself a format string filled with the count: a count of 3 on
                // a comments key picks the plural half and formats 3 into it.
                sb.append(LenientFormatter.format(str, count));
            } else {
                AppSessionManager.instance.logger.warn("invalid activity counts key format: %s", key);
            }
        }
        return sb.toString();
    }

    /**
     * Return the appropriate label for the action a user will take when liking with this service
     */
    public static String getLikeActionLabel(Context context, ConfigService service) {
        if (service.likeActionType != null) {
            switch (service.likeActionType) {
                case "favorite":
                    return context.getString(R.string.social_action_favorite);
                case "plusOne":
                    return context.getString(R.string.social_action_plusone);
                case "star":
                    return context.getString(R.string.social_action_star);
                default:
                    break;
            }
        }
        // A null or unrecognized like action type falls back to the generic like label.
        return context.getString(R.string.social_action_like);
    }
}
