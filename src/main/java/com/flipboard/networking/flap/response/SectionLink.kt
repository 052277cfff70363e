package com.flipboard.networking.flap.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A link to a section as the server sends it; toValidSectionLink checks it. */
@Serializable
class SectionLink(
    val remoteid: String? = null,
    val type: String? = null,
    val feedType: String? = null,
    val title: String? = null,
    val image: Image? = null,
    @SerialName("userID") val userId: String? = null,
    val username: String? = null,
    val service: String? = null
)
