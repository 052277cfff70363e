/*
 * Range of text being styled; an end of Int.MIN_VALUE is still open and closes at the text's end.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

class PendingRange(val item: Any, val start: Int, val end: Int, val tag: String?, val mask: Int) {
    fun toRange(defaultEnd: Int): AnnotatedString.Range<Any> =
        AnnotatedString.Range(item, start, if (end == Int.MIN_VALUE) defaultEnd else end, tag ?: "")
}
