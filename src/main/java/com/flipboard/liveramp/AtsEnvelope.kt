/*
 * The identity envelopes the LiveRamp ATS envelope API returns: each has its type and its value.
 */
package com.flipboard.liveramp

import kotlinx.serialization.Serializable

@Serializable
class AtsEnvelope(@JvmField val type: Int = 0, @JvmField val value: String? = null)

@Serializable
class AtsEnvelopeResponse(@JvmField val envelopes: List<AtsEnvelope> = emptyList())
