/*
 * Lists the notification kinds, ties each one to a distinct string through @SerializedName, and flags
 * the kinds that come from ActivityPub.
 */
package unnamed

import com.google.gson.annotations.SerializedName

enum class NotificationType {
    /**
     * Names and strings don't always match, for example TYPE_ADD carries addedPost and MILESTONE
     * carries milestone, so the annotation's string, not the constant name, is the value tied to
     * each kind.
     */
    @SerializedName("acceptedYourInvite")
    TYPE_ACCEPTED_YOUR_INVITE,

    @SerializedName("activitypubAnnounce")
    TYPE_ACTIVITY_PUB_ANNOUNCE,

    @SerializedName("activitypubLike")
    TYPE_ACTIVITY_PUB_LIKE,

    @SerializedName("activitypubMagFollow")
    TYPE_ACTIVITY_PUB_FOLLOW_MAGAZINE,

    @SerializedName("activitypubUserFollow")
    TYPE_ACTIVITY_PUB_FOLLOW_USER,

    @SerializedName("activitypubMention")
    TYPE_ACTIVITY_PUB_MENTION,

    @SerializedName("activitypubDirectReply")
    TYPE_ACTIVITY_PUB_REPLY_DIRECT,

    @SerializedName("activitypubThreadReply")
    TYPE_ACTIVITY_PUB_REPLY_THREAD,

    @SerializedName("addedPost")
    TYPE_ADD,

    @SerializedName("comment")
    TYPE_COMMENT,

    @SerializedName("commentMention")
    TYPE_COMMENT_MENTION,

    @SerializedName("follow")
    TYPE_FOLLOW,

    @SerializedName("followYou")
    TYPE_FOLLOW_YOU,

    @SerializedName("inviteToFlipboard")
    TYPE_INVITE_ACCEPT,

    @SerializedName("like")
    TYPE_LIKE,

    @SerializedName("milestone")
    MILESTONE,

    @SerializedName("stats")
    STATS,

    @SerializedName("retweet")
    TYPE_RETWEET;

    /** Returns `true` if the notification is from ActivityPub. */
    val isFromActivityPub: Boolean
        get() = when (this) {
            // Exactly the seven constants whose strings start with activitypub return true. Every
            // other kind returns false, including TYPE_ACCEPTED_YOUR_INVITE, so a new ActivityPub
            // kind must be added here.
            TYPE_ACTIVITY_PUB_ANNOUNCE,
            TYPE_ACTIVITY_PUB_LIKE,
            TYPE_ACTIVITY_PUB_FOLLOW_MAGAZINE,
            TYPE_ACTIVITY_PUB_FOLLOW_USER,
            TYPE_ACTIVITY_PUB_MENTION,
            TYPE_ACTIVITY_PUB_REPLY_DIRECT,
            TYPE_ACTIVITY_PUB_REPLY_THREAD -> true
            else -> false
        }
}
