/*
 * Turns rich text into styled text for display.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

object RichTextFormatter {
    @JvmStatic
    fun toSpans(source: RichTextSource): String = source.text

    /** The text in the style's span settings, drawn in textColor. */
    @JvmStatic
    fun buildAnnotated(spans: String, style: TextStyle?, textColor: Long, linkColor: Long, extra: Any?): AnnotatedString =
        AnnotatedString(spans, (style?.toSpanStyle() ?: SpanStyle()).copy(color = Color(textColor.toULong())))
}
