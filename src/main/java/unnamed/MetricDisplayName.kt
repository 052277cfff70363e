/*
 * The label shown under a profile or magazine metric, in the plural form its count needs.
 */
package unnamed

import flipboard.app.R

fun getMetricDisplayName(count: Int, type: String?): String {
    val plural = when (type) {
        "articles" -> R.plurals.metric_articles
        "favorite" -> R.plurals.metric_favorite
        "magazineCount" -> R.plurals.metric_magazines
        "packageCount" -> R.plurals.metric_storyboards
        "videos" -> R.plurals.metric_videos
        "follow", "follower", "followers" -> R.plurals.metric_followers
        else -> return type ?: ""
    }
    return AppSessionManager.instance.getAppContext().resources.getQuantityString(plural, count)
}
