/*
 * One comment as shown in a comment row.
 */
package unnamed

class CommentItem(
    val authorName: String?,
    val avatarUrl: String?,
    val magazineTitle: String?,
    val text: String?,
    val textLinks: List<Any?>?,
    val timestamp: Long?,
    val isNote: Boolean,
    val isPrimaryNote: Boolean,
)
