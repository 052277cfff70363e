/*
 * A magazine as the data layer hands it to screens.
 */
package com.flipboard.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Magazine(
    val remoteId: String,
    val title: String = "",
    /** The magazine target, as recent-magazine lists key it. */
    val id: String = remoteId,
    val isPrivate: Boolean = false,
    val category: String? = null,
    /** One of the magazines every account starts with (such as Read Later). */
    val isDefault: Boolean = false,
) : java.io.Serializable
