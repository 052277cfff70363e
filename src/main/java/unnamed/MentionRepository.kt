package unnamed

import com.flipboard.data.models.Mention

/** Finds users to mention for the query being typed after an @. */
class MentionRepository(val sharePrefs: SharePrefs) {
    /**
     * Suggestions for the state's current @query, without the mentions already accepted; empty
     * while no query is being typed or when the search fails.
     */
    suspend fun searchMentions(state: MentionInputState, accepted: Collection<Mention>): List<Mention> {
        val query = state.mentionQuery.removePrefix("@")
        if (!state.isMentioning || query.isEmpty()) return emptyList()
        val result = sharePrefs.searchMentions(query, "profile").dataOrNull()?.takeIf { it.success }
        val acceptedIds = accepted.map { it.remoteId }
        return result?.categories?.firstOrNull()?.items.orEmpty().map { item ->
            Mention(
                item.remoteId.orEmpty(),
                item.title.orEmpty(),
                item.service.orEmpty(),
                item.userId,
                item.imageUrl,
                item.description,
                item.feedType,
            )
        }.filterNot { it.remoteId in acceptedIds }
    }
}
