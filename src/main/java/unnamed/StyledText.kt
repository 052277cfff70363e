/*
 * Text with ranges of span styles and links.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

class StyledText(val text: String, val ranges: List<Any?>) {
    /**
     * The whole text is appended first, so each range's start and end index straight into it.
     */
    fun toAnnotatedString(): AnnotatedString = buildAnnotatedString {
        append(text)
        for (range in ranges) {
            // Every entry must be an AnnotatedString.Range or this cast throws. Items that are
            // neither SpanStyle nor LinkAnnotation are skipped.
            range as AnnotatedString.Range<*>
            when (val item = range.item) {
                is SpanStyle -> addStyle(item, range.start, range.end)
                is LinkAnnotation -> addLink(item as LinkAnnotation.Clickable, range.start, range.end)
            }
        }
    }
}
