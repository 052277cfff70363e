/*
 * Text pieces that composable bodies emit with an explicit composer.
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

object TextComposables {
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = composer.consume(LocalContext).getString(id)

    /**
     * Shows text cut to maxLines with an ellipsis, or in full once expanded. The labels stay with
     * the caller, which toggles expanded.
     */
    @JvmStatic
    fun expandableText(
        text: AnnotatedString,
        modifier: Modifier?,
        style: TextStyle,
        color: Long,
        fontSize: Long,
        maxLines: Int,
        lineHeight: Long,
        moreLabel: String,
        moreStyle: Any?,
        lessLabel: String,
        lessStyle: Any?,
        expanded: Boolean,
        onClick: Function1<Any?, Any?>,
        callback: TextCallback?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            BasicText(
                text, modifier ?: Modifier, style, overflow = TextOverflow.Ellipsis,
                maxLines = if (expanded) Int.MAX_VALUE else maxLines,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
