/*
 * Turns a decoded activity record into the Activity model. toActivity resolves the type and builds
 * the shared ActivityInfo through toActivityInfo, then adds the comment-only fields. Bad input
 * gives null rather than an exception, and the reason is logged with a stack trace only when
 * DebugLogger is enabled.
 */
package com.flipboard.networking.flap.response

import android.util.Log
import kotlinx.serialization.Serializable
import unnamed.Activity
import unnamed.ActivityInfo
import unnamed.ActivityType
import unnamed.Comment
import unnamed.DebugLogger
import unnamed.Like
import unnamed.ServiceType
import unnamed.Share
import unnamed.nullIfBlank
import unnamed.toValidImage
import unnamed.toValidSectionLink

/**
 * Every field has a default, so a record missing any key still decodes, with the booleans set to
 * false and commentCount to 0.
 */
@Serializable
data class ActivityInfoResponse(
    val id: String? = null,
    val type: String? = null,
    val service: String? = null,
    val userid: String? = null,
    val authorUsername: String? = null,
    val authorDisplayName: String? = null,
    val authorDescription: String? = null,
    val authorImage: Image? = null,
    val apEnabled: Boolean = false,
    val text: String? = null,
    val sectionLinks: List<SectionLink>? = null,
    val commentCount: Int = 0,
    val referredByItems: List<ActivityInfoResponse>? = null,
    val dateCreated: Long? = null,
    val hidden: Boolean = false,
    val canDelete: Boolean = false
) {
    fun toActivity(): Activity? {
        // Blank or unknown type names resolve to null
        val validType = if (type != null && !type.isBlank()) {
            // The match is exact and case-sensitive on the enum name, so "like" resolves but
            // "Like" gives null.
            ActivityType.entries.firstOrNull { it.name == type }
        } else {
            null
        }

        if (validType == null) {
            // The exception is never thrown; it only supplies a stack trace to the debug log.
            val exception = IllegalArgumentException()
            if (DebugLogger.enabled) {
                Log.d(DebugLogger.tag, "invalid type: $type", exception)
            }
        }

        // A return null inside an argument exits toActivity itself, so a like whose service is
        // unknown yields no Activity at all. The else branch covers a null type and any type other
        // than like, comment or share.
        return when (validType) {
            ActivityType.like -> Like(
                activityInfo = this.toActivityInfo() ?: return null
            )
            // A comment also needs an id and text that nullIfBlank leaves non-null. Nested
            // referredByItems that fail conversion or are not comments are dropped, and a null
            // list becomes empty.
            ActivityType.comment -> Comment(
                activityInfo = this.toActivityInfo() ?: return null,
                id = id?.nullIfBlank() ?: run {
                    val exception = IllegalArgumentException()
                    if (DebugLogger.enabled) {
                        Log.d(DebugLogger.tag, "id is blank", exception)
                    }
                    return null
                },
                text = text?.nullIfBlank() ?: run {
                    val exception = IllegalArgumentException()
                    if (DebugLogger.enabled) {
                        Log.d(DebugLogger.tag, "text is blank", exception)
                    }
                    return null
                },
                canDelete = this.canDelete,
                hidden = this.hidden,
                commentCount = this.commentCount,
                referredByItems = this.referredByItems
                    ?.mapNotNull { it.toActivity() }
                    ?.filterIsInstance<Comment>()
                    ?: emptyList()
            )
            ActivityType.share -> Share(
                activityInfo = this.toActivityInfo() ?: return null
            )
            else -> return null
        }
    }

    /**
     * Validates the type independently, so it also returns null for an unknown type when called
     * directly.
     */
    fun toActivityInfo(): ActivityInfo? {
        val validType = if (type != null && !type.isBlank()) {
            ActivityType.entries.firstOrNull { it.name == type }
        } else {
            null
        }
        if (validType == null) {
            val exception = IllegalArgumentException()
            if (DebugLogger.enabled) {
                Log.d(DebugLogger.tag, "invalid type: $type", exception)
            }
            return null
        }
        val validServiceType = if (service != null && !service.isBlank()) {
            ServiceType.entries.firstOrNull { it.name == service }
        } else {
            null
        }
        // The null is returned at serviceType below, after this log.
        if (validServiceType == null) {
            val exception = IllegalArgumentException()
            if (DebugLogger.enabled) {
                Log.d(DebugLogger.tag, "invalid service: $service", exception)
            }
        }

        // A dateCreated of 0 or less becomes null. Section links rejected by toValidSectionLink
        // are dropped, but a null list stays null.
        return ActivityInfo(
            activityType = validType,
            serviceType = validServiceType ?: return null,
            userId = userid,
            authorUsername = authorUsername,
            authorDisplayName = authorDisplayName,
            authorDescription = authorDescription,
            authorImage = authorImage?.toValidImage(),
            apEnabled = apEnabled,
            sectionLinks = sectionLinks?.mapNotNull { it.toValidSectionLink() },
            dateCreated = dateCreated?.takeIf { it > 0 }
        )
    }
}
