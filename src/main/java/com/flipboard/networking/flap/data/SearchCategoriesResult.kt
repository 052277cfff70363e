package com.flipboard.networking.flap.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A search answer grouped into categories, each with its found items (the server's searchResultItems). */
@Serializable
class SearchCategoriesResult(@SerialName("searchResultItems") val categories: List<SearchCategory>? = null) : FlapResult()

@Serializable
class SearchCategory(
    val category: String? = null,
    val categoryTitle: String? = null,
    @SerialName("searchResultItems") val items: List<SearchCategoryItem>? = null,
)

/** One found user or section, under the server's key names. */
@Serializable
class SearchCategoryItem(
    @SerialName("remoteid") val remoteId: String? = null,
    val title: String? = null,
    val service: String? = null,
    @SerialName("userid") val userId: String? = null,
    @SerialName("imageURL") val imageUrl: String? = null,
    val description: String? = null,
    val feedType: String? = null,
    val magazineAuthor: String? = null,
)
