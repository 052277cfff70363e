/*
 * Holds a set of optional string fields decoded by kotlinx.serialization; each defaults to null,
 * so keys missing from the input still decode.
 */
package com.flipboard.networking.flap.response

import kotlinx.serialization.Serializable

@Serializable
data class ShortenUrlResponseMeta (
        val action: String? = null,
        val type: String? = null,
        val oid: String? = null,
        val title: String? = null,
        val section: String? = null,
        val short: String? = null,
        val permalink: String? = null,
        val url: String? = null
)
