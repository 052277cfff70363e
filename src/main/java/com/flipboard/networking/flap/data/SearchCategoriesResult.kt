package com.flipboard.networking.flap.data

import kotlinx.serialization.Serializable

/** A search answer grouped into categories, each with its found items. */
@Serializable
class SearchCategoriesResult(val categories: List<SearchCategory>? = null) : FlapResult()

@Serializable
class SearchCategory(val items: List<SearchCategoryItem>? = null)

/** One found user or section. */
@Serializable
class SearchCategoryItem(
    val remoteId: String? = null,
    val title: String? = null,
    val service: String? = null,
    val userId: String? = null,
    val imageUrl: String? = null,
    val description: String? = null,
    val feedType: String? = null,
)
