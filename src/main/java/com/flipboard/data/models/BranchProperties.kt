/*
 * The custom data of a Branch link, decoded from its referring parameters: the shared item's id, title, image,
 * content URL, feature and extra, and for launch links the section to open, its URL and whether it applies only to a
 * first launch.
 */
package com.flipboard.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BranchProperties(
    @JvmField val id: String? = null,
    @JvmField val title: String? = null,
    @JvmField @SerialName("image_url") val imageUrl: String? = null,
    @JvmField @SerialName("content_url") val contentUrl: String? = null,
    @JvmField val feature: String? = null,
    @JvmField val extra: String? = null,
    @JvmField @SerialName("section_id") val sectionId: String? = null,
    @JvmField @SerialName("first_launch_only") val firstLaunchOnly: Boolean = false,
    @JvmField val url: String? = null,
)
