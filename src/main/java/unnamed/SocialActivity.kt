package unnamed

/** The likes, comments and flips of one item, keyed by its social id, as the activity cache holds them. */
class SocialActivity(
    val socialId: String,
    val likes: MutableList<ActivityUserItem>,
    val comments: MutableList<ActivityUserItem>,
    val flips: MutableList<ActivityUserItem>,
    var likeCount: Int,
)

/** One user's entry in an item's activity. */
class ActivityUserItem(val user: ActivityUser)
