/*
 * App kind of CoroutineTask2 left out of the build, moved here verbatim: kind 4, the mention search that merges
 * local candidates (username or display-name prefix) with the remote MentionSearchBlock kind 1 (MentionSearch's
 * QueryTask, left out as a frame of MentionRepository.searchMentions) for a ControllerHolder (query, results,
 * repository, remoteSearch) that exists nowhere; the tree's mention input (MentionInputViewModel) searches through
 * MentionRepository itself. The constructors and fields are CoroutineTask2's (the mention-search constructor is
 * the one in CoroutineTask2LibraryKinds).
 */
package unnamed

object CoroutineTask2UnreachableKinds {
    fun invokeSuspend(task: CoroutineTask2, result: Any?): Any? = with(task) {
        when (stateId.toInt()) {
            4 -> {
                val controllerHolder = third as ControllerHolder
                val results: StateCell
                val response: Any?
                val mentions: HashMap2
                val map: HashMap2
                if (resumed) {
                    // On resume, the results cell and the mention map come back from second, first
                    // and scope, where they were stored just before suspending.
                    results = second as StateCell
                    map = first as HashMap2
                    mentions = scope as HashMap2
                    ResultUtils.throwOnFailure(result)
                    response = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val searchable = controllerHolder.query.isSearchable()
                    results = controllerHolder.results
                    // A query that is not searchable clears the results to an empty list and
                    // finishes without any remote call.
                    if (!searchable) {
                        results.setState(null, emptyList<Any?>())
                        return kotlin.Unit
                    }
                    val collection = fourth as Collection<*>?
                    mentions = HashMap2()
                    // The query without its leading "@" is used both for local filtering and for
                    // the remote search block.
                    val query = StringUtils.withoutPrefix("@", controllerHolder.query.text)
                    if (collection != null) {
                        for (item in collection) {
                            val mention = item as Mention
                            // A blank query keeps every candidate. Otherwise a mention is kept
                            // only when its username or its display name starts with the query.
                            // Kept mentions are keyed by username, so a later candidate with the
                            // same username replaces an earlier one.
                            if (!StringUtils.isBlank(query) &&
                                !StringUtils.startsWith(mention.username, query, true) &&
                                !StringUtils.startsWith(mention.displayName, query, true)
                            ) {
                                continue
                            }
                            mentions.put(mention.username, mention)
                        }
                    }
                    val repository = controllerHolder.repository
                    val remoteSearch = controllerHolder.remoteSearch
                    // The map and the results cell are saved into fields because locals are lost
                    // if withContext suspends.
                    scope = mentions
                    first = mentions
                    second = results
                    resumed = true
                    // The remote search runs on the IO dispatcher through MentionSearchBlock, with
                    // the repository, the query and the remoteSearch value.
                    response = CoroutineBuilders.withContext(
                        IoDispatchers.io,
                        MentionSearchBlock(repository, query, remoteSearch, null, 1),
                        this
                    )
                    if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    map = mentions
                }
                for (item in response as Iterable<*>) {
                    val mention = item as Mention
                    // putIfAbsent keeps a local match over a remote one with the same username.
                    // For example, if the local set holds "ann", a remote "ann" is dropped and a
                    // remote "anna" is added.
                    map.putIfAbsent(mention.username, mention)
                }
                val list = CollectionUtils.toList(mentions.build().values)
                // The published list comes from the built map's values, so it holds local and
                // remote matches without repeated usernames.
                results.setState(null, list)
                return kotlin.Unit
            }
        }
    }
}
