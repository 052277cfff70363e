/*
 * Holds one item's activity counts and commentary as decoded; missing counts default to zero, and
 * a missing id or page key defaults to null.
 */
package com.flipboard.networking.flap.response

import kotlinx.serialization.Serializable

@Serializable
data class ActivityItemResponse(
    val id: String? = null,
    val subscribersCount: Int = 0,
    val authorFollowerCount: Int = 0,
    val authorFediverseFollowerCount: Int? = null,
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val shareCount: Int = 0,
    val commentary: List<ActivityInfoResponse> = listOf(),
    val commentsPageKey: String? = null
)
