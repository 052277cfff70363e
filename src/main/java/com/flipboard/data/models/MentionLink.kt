package com.flipboard.data.models

import kotlinx.serialization.Serializable

/** A mention as a post sends it: who is mentioned and where the mention stands in the text. */
@Serializable
data class MentionLink(
    val userId: String?,
    val service: String,
    val sectionId: String,
    val start: Int,
    val length: Int
)
