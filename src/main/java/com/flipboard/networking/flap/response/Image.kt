package com.flipboard.networking.flap.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An image as the server sends it; ImageConverter turns it into a ValidImage. */
@Serializable
class Image(
    @JvmField @SerialName("originalURL") val originalUrl: String? = null,
    @JvmField @SerialName("smallURL") val smallUrl: String? = null,
    @JvmField @SerialName("mediumURL") val mediumUrl: String? = null,
    @JvmField @SerialName("largeURL") val largeUrl: String? = null,
    @JvmField @SerialName("xlargeURL") val xlargeUrl: String? = null,
    @JvmField val width: Int = 0,
    @JvmField val height: Int = 0,
    @JvmField val attribution: String? = null,
    @JvmField val canSave: Boolean = true,
    @JvmField val metadata: String? = null
)
