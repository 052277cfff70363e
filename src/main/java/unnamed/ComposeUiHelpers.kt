/*
 * Modifier and text helpers for composable bodies.
 */
package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

object ComposeUiHelpers {
    /** Resolves composed modifiers in modifier (none when null) against the composer's locals. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier?): Modifier = composer.materialize(modifier ?: Modifier)

    /**
     * Emits basic text. Bits of defaults mark omitted arguments: 0x20 softWrap (true), 0x80
     * minLines (1); overflow codes 1 to 3 are clip, ellipsis and visible.
     */
    @JvmStatic
    fun basicText(
        text: AnnotatedString,
        modifier: Modifier,
        style: TextStyle,
        onTextLayout: Function1<Any?, Any?>?,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        inlineContent: Any?,
        color: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val wrap = if ((defaults and 0x20) != 0) true else softWrap
        val lines = if ((defaults and 0x80) != 0) 1 else minLines
        val textOverflow = when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        }
        val content: @Composable () -> Unit = {
            BasicText(
                text, modifier, style, { layout: TextLayoutResult -> onTextLayout?.invoke(layout) }, textOverflow, wrap,
                maxLines, lines,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Emits styled text the way basicText emits plain annotated text. */
    @JvmStatic
    fun annotatedText(
        text: StyledText,
        modifier: Modifier?,
        style: TextStyle,
        onTextLayout: Function1<Any?, Any?>?,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        inlineContent: Any?,
        color: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        basicText(
            text.toAnnotatedString(), modifier ?: Modifier, style, onTextLayout, overflow, softWrap,
            if ((defaults and 0x40) != 0) Int.MAX_VALUE else maxLines, minLines, inlineContent, color, composer, changed, defaults,
        )
    }
}
