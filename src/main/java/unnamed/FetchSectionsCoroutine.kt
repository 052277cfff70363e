/*
 * Two suspend helpers. fetchSections loads data for one id and the state's section, prepends the
 * first entry's items to the state's children, then fetches every child. collectStates chains
 * migration steps through a value.
 */
package unnamed

suspend fun fetchSections(repository: CommentRepository, id: String, state: FetchState): FetchState? {
  val store = repository.prefs
  val list = ItemOrder.listOf(id)
  val sectionId = state.sectionId
  val response = store.load(list, null, null, sectionId)

  val result = AlignmentModifier.toResultState(response as FetchResponse, ResultMapper(20))
  // A Failure returns the state unchanged; any other non-success result calls fail(), and null is
  // returned if that call comes back.
  if (result !is Success) {
    if (result is Failure) {
      return state
    } else {
      fail()
    }
    return null
  }
  val entries = result.value as List<*>
  var first: Entry? = entries.firstOrNull() as Entry?
  if (first != null) {
    val children = state.children
    // The first entry's items go ahead of the existing children.
    state.children = CollectionUtils.concat(first.items, children)
  }

  // Fetch every child section in turn.
  for (child in state.children) {
    // Each child must be a FetchState, and the children are fetched one after another.
    child as FetchState
    repository.fetchSection(child, id)
  }
  return state
}

// Runs each step whose check passes, records it, and feeds the migrated value on to the next step.
suspend fun collectStates(steps: List<MigrationStep>, result: ArrayList<PrefsMigrationCoroutine>, initial: Any?) : Any? {
  var current = initial
  for (step in steps) {
    if (step.check(current) as Boolean) {
      result.add(PrefsMigrationCoroutine(0, null, step))
      val snapshot = PrefsSnapshot(step.prefs, step.keys)
      current = step.migrator.run(snapshot, current)
    }
  }
  return current
}
