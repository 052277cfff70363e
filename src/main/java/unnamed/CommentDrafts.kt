package unnamed

/** Unsent comment texts by item id; a posted comment's draft is dropped. */
object CommentDrafts {
    @JvmField
    val drafts = HashMap<String?, String>()
}
