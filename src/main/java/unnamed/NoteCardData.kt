/*
 * Content of a note card: title, subtitle, image and body with its links.
 */
package unnamed

class NoteCardData(
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val body: String?,
    val bodyLinks: List<Any?>?,
    val isSubtitleHidden: Boolean,
)
