package com.flipboard.networking.flap.response

import com.flipboard.networking.flap.data.FlapResult
import kotlinx.serialization.Serializable

/** The boards a request returned; the first one is the one asked for. */
@Serializable
class BoardResponse(@JvmField val boards: List<BoardInfoResponse> = listOf()) : FlapResult()

/** One board: its id and title. */
@Serializable
class BoardInfoResponse(val boardId: String? = null, val title: String? = null)
