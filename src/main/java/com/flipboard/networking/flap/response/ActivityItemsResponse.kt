/*
 * Turns a decoded list of activity responses into ActivityItem objects in input order, skipping
 * entries without a usable id. Each entry's commentary is converted first, and entries whose
 * conversion yields null are dropped. What remains is then split by runtime type into users,
 * topics and posts.
 */
package com.flipboard.networking.flap.response

import android.util.Log
import com.flipboard.networking.flap.data.FlapResult
import java.util.LinkedList
import kotlinx.serialization.Serializable
import unnamed.ActivityItem
import unnamed.ActivityPost
import unnamed.ActivityTopic
import unnamed.ActivityUser
import unnamed.DebugLogger
import unnamed.nullIfBlank

@Serializable
data class ActivityItemsResponse(
    val items: List<ActivityItemResponse> = listOf()
) : FlapResult() {
    /**
     * An empty items list yields an empty LinkedList.
     */
    fun toItems() = LinkedList<ActivityItem>().apply {
        items.forEach {
            val commentary = it.commentary.mapNotNull { info -> info.toActivity() }

            val id = it.id?.nullIfBlank()
            if (id == null) {
                // Items without a usable id are logged and skipped
                val logger = DebugLogger.logger
                // Created only to attach a stack trace to the debug log; it is never thrown.
                val error = IllegalArgumentException()
                if (DebugLogger.isEnabled) {
                    Log.d(logger.tag, "id is blank", error)
                }
                // Leaves only this entry's lambda, so the loop goes on with the next item.
                return@forEach
            }

            val activityItem = ActivityItem(
                id = id,
                subscribers = it.subscribersCount,
                authorFollowers = it.authorFollowerCount,
                authorFediverseFollowers = it.authorFediverseFollowerCount,
                likes = it.likeCount,
                comments = it.commentCount,
                shares = it.shareCount,
                users = commentary.mapNotNullTo(mutableListOf()) { activity ->
                    activity as? ActivityUser
                },
                topics = commentary.mapNotNullTo(mutableListOf()) { activity ->
                    activity as? ActivityTopic
                },
                posts = commentary.mapNotNullTo(mutableListOf()) { activity ->
                    activity as? ActivityPost
                },
                commentsPageKey = it.commentsPageKey
            )

            this += activityItem
        }
    }
}
