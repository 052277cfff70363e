/*
 * The magazine editor's text fields (ComposableContent2 kinds 1 and 2), drawn with Compose
 * foundation's BasicTextField (the build has no Compose material): the hint shows while the field
 * is empty; the IME action moves to the next field or hides the keyboard.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

object TextInputs {
    /** Transparent: the fields draw no indicator or container. */
    const val NEUTRAL = 0L

    /** The field's colours: the cursor colour (the first); the others are not drawn. */
    @JvmStatic
    fun colors(cursor: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long,
               c10: Long, c11: Long, c12: Long, composer: Composer, changed: Int): Long = cursor

    /** Keyboard options with the given IME action (6 next, 7 done). */
    @JvmStatic
    fun imeOptions(imeAction: Int): KeyboardOptions = KeyboardOptions(imeAction = if (imeAction == 6) ImeAction.Next else ImeAction.Done)

    /** maxLines 0 means no limit; the hint shows in the field's style, dimmed, while it is empty. */
    @JvmStatic
    fun field(value: TextFieldValue, onValueChange: (TextFieldValue) -> Any?, modifier: Modifier, readOnly: Boolean, style: TextStyle,
              hint: String, label: Any?, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions, singleLine: Boolean,
              maxLines: Int, minLines: Int, interactionSource: Any?, cursorColor: Long, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        val textColor = style.color.takeOrElse(Color.Black)
        val content: @Composable () -> Unit = {
            BasicTextField(
                value, { onValueChange(it) }, modifier.fillMaxWidth().padding(16.dp, 8.dp), readOnly = readOnly,
                textStyle = style.copy(color = textColor), keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
                singleLine = singleLine, maxLines = if (singleLine) 1 else if (maxLines > 0) maxLines else Int.MAX_VALUE,
                cursorBrush = SolidColor(Color(cursorColor.toULong())),
                decorationBox = { inner ->
                    Box {
                        if (value.text.isEmpty()) BasicText(hint, style = style.copy(color = textColor.copy(alpha = 0.38f)))
                        inner()
                    }
                },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    private fun Color.takeOrElse(other: Color) = if (this == Color.Unspecified) other else this
}

/** IME action of a field: kind 0 moves the focus to the next field's requester. */
class FieldAction(val target: Any, val kind: Byte) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        (target as FocusRequester).requestFocus()
    }
}

/** IME done of the last field: kind 0 hides the software keyboard. */
class FieldDoneAction(val target: Any?, val kind: Byte) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        (target as SoftwareKeyboardController?)?.hide()
    }
}

/** A hardware Tab in a field does what its IME action does: kind 10 moves the focus on, 11 hides the keyboard. */
class FieldKeyHandler(val target: Any?, val kind: Byte) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.key != Key.Tab || event.type != KeyEventType.KeyDown) return false
        if (kind.toInt() == 10) (target as FocusRequester).requestFocus() else (target as SoftwareKeyboardController?)?.hide()
        return true
    }
}

/** Edits of the magazine editor's fields: kind 1 the title, kind 0 the description. */
class FieldTextCallback(val holder: ComposeBridgeHolder, val kind: Byte) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        val viewModel = holder.viewModel
        if (kind.toInt() == 1) viewModel.magazineTitle.value = value else viewModel.magazineDescription.value = value
    }
}
