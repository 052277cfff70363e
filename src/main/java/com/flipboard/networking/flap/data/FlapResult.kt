package com.flipboard.networking.flap.data

import kotlinx.serialization.Serializable

/** Common envelope fields of a server response: whether it succeeded, and why not. */
@Serializable
open class FlapResult {
    var success: Boolean = true
    var message: String? = null
    var errorMessage: String? = null
    var displayMessage: String? = null
    var errorCode: Int? = null
    var code: Int = 0
}
