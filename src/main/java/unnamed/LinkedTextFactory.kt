/*
 * Builds rich text sources from text and its links.
 */
package unnamed

object LinkedTextFactory {
    @JvmStatic
    fun of(text: String?, links: List<Any?>?): RichTextSource = LinkedText(text ?: "", links ?: emptyList())

    class LinkedText(override val text: String, val links: List<Any?>) : RichTextSource
}
