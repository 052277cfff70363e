package unnamed

import com.flipboard.data.models.ValidImage
import com.flipboard.data.models.ValidSectionLink
import kotlinx.coroutines.flow.MutableStateFlow

/** Kinds of social activity, matched by exact name against the server's type string. */
enum class ActivityType { like, comment, share }

/** Services an activity can come from, matched by exact name. */
enum class ServiceType { flipboard }

/** Who did an activity, where, and when (seconds). */
data class ActivityInfo(
    val activityType: ActivityType,
    val serviceType: ServiceType,
    val userId: String?,
    val authorUsername: String?,
    val authorDisplayName: String?,
    val authorDescription: String?,
    val authorImage: ValidImage?,
    val apEnabled: Boolean,
    val sectionLinks: List<ValidSectionLink>?,
    val dateCreated: Long?
)

/** One social activity on an item. */
sealed class Activity {
    abstract val activityInfo: ActivityInfo
}

data class Like(override val activityInfo: ActivityInfo) : Activity()

data class Share(override val activityInfo: ActivityInfo) : Activity()

data class Comment(
    override val activityInfo: ActivityInfo,
    val id: String,
    val text: String,
    val canDelete: Boolean,
    val hidden: Boolean,
    val commentCount: Int,
    val referredByItems: List<Comment>
) : Activity()

/** Activity that stands for a user, such as one who liked an item. */
data class ActivityUser(override val activityInfo: ActivityInfo) : Activity() {
    constructor(
        activityType: ActivityType, serviceType: ServiceType, userId: String?, authorUsername: String?,
        authorDisplayName: String?, authorDescription: String?, authorImage: ValidImage?, apEnabled: Boolean,
        sectionLinks: List<ValidSectionLink>?, dateCreated: Long?
    ) : this(ActivityInfo(activityType, serviceType, userId, authorUsername, authorDisplayName,
        authorDescription, authorImage, apEnabled, sectionLinks, dateCreated))

    val service: ServiceType get() = activityInfo.serviceType
    val userid: String? get() = activityInfo.userId
}

data class ActivityTopic(override val activityInfo: ActivityInfo) : Activity()

data class ActivityPost(override val activityInfo: ActivityInfo) : Activity()

/** The activity counts and commentary of one item. */
data class ActivityItem(
    val id: String,
    val subscribers: Int,
    val authorFollowers: Int,
    val authorFediverseFollowers: Int?,
    val likes: Int,
    val comments: Int,
    val shares: Int,
    val users: MutableList<ActivityUser>,
    val topics: MutableList<ActivityTopic>,
    val posts: MutableList<ActivityPost>,
    val commentsPageKey: String?
) {
    /** The keys of the item's live activity; CoroutineTask kind 0 subscribes to those that start with "activity". */
    val activityKeys = MutableStateFlow<List<String>>(emptyList())
}
