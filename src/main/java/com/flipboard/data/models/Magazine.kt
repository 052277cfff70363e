/*
 * A magazine as the data layer hands it to screens: its remote id and title.
 */
package com.flipboard.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Magazine(val remoteId: String, val title: String? = null) : java.io.Serializable
