/*
 * Runs search queries against the repository and maps each response into a loaded or failed search
 * state. Categorized and RSS searches flatten the returned items and drop unwanted types. They
 * then sort the rest by type into SearchResults' four lists. Any non-success response becomes a
 * failed state with no details.
 */
package unnamed

suspend fun fetchTopResults(repository: SharePrefs, query: String) =
    repository.search(query).toResultState(TopResultsMapper())

suspend fun fetchCategorizedResults(repository: SharePrefs, query: String) = run {
    // Requests up to 50 results. A null category list or item list counts as empty, and a type
    // with no items gets an empty list.
    val result = repository.searchCategorized(query, 50)
    if (result is ApiSuccess) {
        val items = result.value.categories
            ?.flatMap { it.items ?: emptyList() }
            ?.map { SearchItemMapper.toResultItem(it) }
            ?.filter { it.type != SearchResultType.Unknown }
            ?: emptyList()
        val itemsByType = items.groupBy { it.type }
        SearchResultsLoaded(
            SearchResults(
                ServiceSource.flipboard,
                itemsByType[SearchResultType.Topic] ?: emptyList(),
                itemsByType[SearchResultType.Magazine] ?: emptyList(),
                itemsByType[SearchResultType.Profile] ?: emptyList(),
                itemsByType[SearchResultType.RssFeed] ?: emptyList()
            )
        )
    } else {
        SearchResultsFailed(SearchFailure(null), null, null, null)
    }
}

suspend fun fetchRssResults(repository: SharePrefs, query: String) = run {
    // Requests 200 items but keeps only RSS feeds, so the topic, magazine and profile lists are
    // always empty.
    val result = repository.searchItems(query, 200)
    if (result is ApiSuccess) {
        val items = result.value.items
            ?.map { SearchItemMapper.toResultItem(it) }
            ?.filter { it.type == SearchResultType.RssFeed }
            ?: emptyList()
        val itemsByType = items.groupBy { it.type }
        SearchResultsLoaded(
            SearchResults(
                ServiceSource.flipboard,
                emptyList(),
                emptyList(),
                emptyList(),
                itemsByType[SearchResultType.RssFeed] ?: emptyList()
            )
        )
    } else {
        SearchResultsFailed(SearchFailure(null), null, null, null)
    }
}
