/*
 * Lists the notification kinds, ties each one to a distinct string through @SerialValue, and flags
 * the kinds that come from ActivityPub.
 */
package unnamed

import com.google.gson.annotations.SerializedName as SerialValue

enum class NotificationType {
    /**
     * Names and strings don't always match, for example TYPE_ADD carries addedPost and MILESTONE
     * carries milestone, so the annotation's string, not the constant name, is the value tied to
     * each kind.
     */
    @SerialValue("acceptedYourInvite")
    TYPE_ACCEPTED_YOUR_INVITE,

    @SerialValue("activitypubAnnounce")
    TYPE_ACTIVITY_PUB_ANNOUNCE,

    @SerialValue("activitypubLike")
    TYPE_ACTIVITY_PUB_LIKE,

    @SerialValue("activitypubMagFollow")
    TYPE_ACTIVITY_PUB_FOLLOW_MAGAZINE,

    @SerialValue("activitypubUserFollow")
    TYPE_ACTIVITY_PUB_FOLLOW_USER,

    @SerialValue("activitypubMention")
    TYPE_ACTIVITY_PUB_MENTION,

    @SerialValue("activitypubDirectReply")
    TYPE_ACTIVITY_PUB_REPLY_DIRECT,

    @SerialValue("activitypubThreadReply")
    TYPE_ACTIVITY_PUB_REPLY_THREAD,

    @SerialValue("addedPost")
    TYPE_ADD,

    @SerialValue("comment")
    TYPE_COMMENT,

    @SerialValue("commentMention")
    TYPE_COMMENT_MENTION,

    @SerialValue("follow")
    TYPE_FOLLOW,

    @SerialValue("followYou")
    TYPE_FOLLOW_YOU,

    @SerialValue("inviteToFlipboard")
    TYPE_INVITE_ACCEPT,

    @SerialValue("like")
    TYPE_LIKE,

    @SerialValue("milestone")
    MILESTONE,

    @SerialValue("stats")
    STATS,

    @SerialValue("retweet")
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
