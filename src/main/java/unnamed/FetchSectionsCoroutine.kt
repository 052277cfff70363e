/*
 * fetchSections loads the replies of one comment (state) in the comment sections id, puts the first
 * section's comments ahead of the replies already loaded, then makes sure every reply has its own
 * replies (CommentRepository.ensureSections). (Its neighbour collectStates, datastore's migration
 * step, is library code: FetchSectionsCoroutineLibraryKinds.kt.)
 */
package unnamed

suspend fun fetchSections(repository: CommentRepository, id: String, state: CommentNode): CommentNode? {
  val store = repository.prefs
  val list = listOf(id)
  val sectionId = state.id
  val response = store.getCommentReplies(list.joinToString(","), sectionId)

  // A failed call, or an answer that reports failure, returns the state unchanged.
  val result = response
  if (result !is ApiSuccess || !result.data.success) {
    return state
  }
  val entries = result.data.sections.orEmpty()
  var first: CommentSectionData? = entries.firstOrNull()
  if (first != null) {
    val children = state.replies
    // The first entry's items go ahead of the existing children.
    state.replies = first.comments + children
  }

  // Fetch every child section in turn.
  for (child in state.replies) {
    // The children are fetched one after another.
    repository.ensureSections(child, id)
  }
  return state
}
