/*
 * Handles a click at a character offset of a text: a URL annotation there goes to onLinkClick,
 * any other offset clicks the whole source.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

class TextClickHandler(
    private val text: AnnotatedString,
    private val source: RichTextSource,
    private val onClick: Function1<Any?, Any?>,
    private val onLinkClick: Function1<Any?, Any?>?,
) : (Any?) -> Any? {
    override fun invoke(offset: Any?): Any? {
        val position = offset as Int
        val link = text.getStringAnnotations("URL", position, position).firstOrNull()
        if (link != null && onLinkClick != null) {
            return onLinkClick.invoke(link.item)
        }
        return onClick(source)
    }
}
