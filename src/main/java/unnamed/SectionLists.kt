/*
 * The lists and fields of the custom-feed editor: titled sections of sources or filters in a lazy list (a tap on a
 * row hands its item on), a preview of source types, the search field and the title field.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flipboard.app.R

/**
 * Builders for the editor's lazy list: sourceSection and filterSection only add entries to the
 * given LazyListScope, and each row is composed later by the list. The field functions are called
 * from Java with an explicit Composer and compose their content directly into it.
 */
object SectionLists {
    /** Magazines: the same rows as [sourceSection]. */
    @JvmStatic
    fun magazineSection(scope: LazyListScope, title: String, items: List<*>, showDivider: Boolean, selectable: Boolean, count: Int, header: Any?, onClick: ActionHandler3, defaults: Int) =
        sourceSection(scope, title, items, showDivider, selectable, 0, count, null, null, onClick, defaults)

    /** A header (none when [title] is empty) and one row per item from [start], at most [count] rows. */
    @JvmStatic
    fun sourceSection(scope: LazyListScope, title: String, items: List<*>, showDivider: Boolean, selectable: Boolean, start: Int, count: Int, header: Any?, footer: Any?, onClick: ActionHandler3, defaults: Int) {
        // An empty title adds no header entry, but the rows below are still added.
        if (title.isNotEmpty()) {
            scope.item { SectionHeader(title) }
        }
        // Drop and take clamp to the list, so a window that runs past the end is cut short. For
        // example, five items with start 1 and count 3 give items 1 to 3, and start 7 gives no
        // rows. A negative start or count throws.
        val rows = items.drop(start).take(count)
        // The window is fixed when the section is built, so the row lambdas index this snapshot
        // and not the caller's list.
        scope.items(rows.size) { index -> ItemRow(rows[index], selectable, onClick) }
    }

    /**
     * Filters of one mode under their title. A [collapsible] section shows its rows only while [expanded]; a tap on its
     * title runs [onToggle]. A [footer] handler gets an "Add" row, which hands it the section's title.
     */
    @JvmStatic
    fun filterSection(scope: LazyListScope, title: String, items: List<*>, collapsible: Boolean, expanded: Boolean, onToggle: Any?, onClick: ActionHandler3, footer: Any?, defaults: Int) {
        // Only a collapsible section uses expanded and onToggle. The other branch shows every item
        // as selectable rows.
        if (collapsible) {
            // The title gets a different marker for each state. If onToggle is not an Action, a
            // tap on the header does nothing.
            scope.item { Box(Modifier.clickable { (onToggle as? Action)?.invoke() }) { SectionHeader(title + if (expanded) " \u25B4" else " \u25BE") } }
            // Returning here when collapsed also skips the footer, so a collapsed section has no
            // Add row.
            if (!expanded) return
            // These rows are always selectable, and showDivider and defaults take no part in them.
            scope.items(items.size) { index -> ItemRow(items[index], true, onClick) }
        } else {
            // Passing start 0 and count items.size lists every filter through the same header and
            // row code as sources.
            sourceSection(scope, title, items, false, true, 0, items.size, null, null, onClick, defaults)
        }
        // Any footer that is not an ActionHandler3 adds no Add row.
        if (footer is ActionHandler3) {
            // The tap ignores the row's own item and hands footer the section title, so one
            // handler can tell which section asked to add.
            scope.item { ItemRow("Add", true, object : ActionHandler3 { override fun invoke(p1: Any?): Any? = footer(title) }) }
        }
    }

    /** The names of the given source types, one per line. */
    @JvmStatic
    fun sourceTypePreview(selected: Int, modifier: Modifier?, count: Int, flags: Int, types: List<*>, composer: Composer, changed: Int) {
        // The selected, count and flags arguments take no part in what is drawn.
        val content: @Composable () -> Unit = {
            Column(modifier ?: Modifier) {
                // Every element must be an Enum, or the cast throws. The list shows each
                // constant's name.
                types.forEach { BasicText((it as Enum<*>).name, Modifier.padding(16.dp, 8.dp), style = TextStyle(color = colorResource(R.color.text_primary))) }
            }
        }
        // The content lambda is called with the caller's composer, so it composes in the caller's
        // place.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A one-line search field; typing hands the text to [onValueChange], its clear button (shown with text) runs [onClear]. */
    @JvmStatic
    fun searchField(modifier: Modifier?, text: String, onValueChange: ActionHandler3, onClear: Action, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Row((modifier ?: Modifier).fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The field shows the caller's text and keeps no state of its own. What is typed
                // only appears once the caller passes the new text back in.
                BasicTextField(
                    text, { onValueChange(it) }, Modifier.weight(1f),
                    textStyle = TextStyle(color = colorResource(R.color.text_primary), fontSize = 16.sp), singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    cursorBrush = SolidColor(colorResource(R.color.text_primary)),
                )
                // The clear button exists only while there is text, so onClear is never offered on
                // an empty field.
                if (text.isNotEmpty()) {
                    BasicText("\u2715", Modifier.clickable { onClear() }.padding(start = 8.dp), style = TextStyle(color = colorResource(R.color.text_primary), fontSize = 16.sp))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The title field: [placeholder] while empty, [onFocusChange] gets each FocusState. */
    @JvmStatic
    fun titleField(modifier: Modifier, value: String, onValueChange: ActionHandler3, maxLength: Int, style: TextStyle, colors: FieldColors, readOnly: Boolean, placeholder: String,
                   error: Boolean, focusRequester: FocusRequester, onFocusChange: ActionHandler3, visualTransformation: Any?, keyboardActions: KeyboardActions, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                // A maxLength of 0 or less means no limit. Otherwise an edit longer than the limit
                // is dropped whole. For example, with limit 10, an 11th character or a longer
                // paste leaves value unchanged.
                BasicTextField(
                    value, { if (maxLength <= 0 || it.length <= maxLength) onValueChange(it) },
                    Modifier.fillMaxWidth().padding(start = 16.dp).focusRequester(focusRequester).onFocusChanged { onFocusChange(it) },
                    readOnly = readOnly, textStyle = style.copy(color = Color(colors.textColor.toULong())), singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done), keyboardActions = keyboardActions,
                    cursorBrush = SolidColor(Color(colors.textColor.toULong())),
                    decorationBox = { field ->
                        if (value.isEmpty()) BasicText(placeholder, style = style.copy(color = colorResource(R.color.text_dim)))
                        field()
                    },
                )
            }
        }
        // The error and visualTransformation arguments take no part in the field.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Moves focus to the field of [requester]. */
    @JvmStatic
    fun requestFocus(requester: FocusRequester) = requester.requestFocus()

    @Composable
    private fun SectionHeader(title: String) {
        BasicText(title, Modifier.fillMaxWidth().padding(16.dp, 12.dp, 16.dp, 4.dp),
            style = TextStyle(color = colorResource(R.color.text_primary), fontSize = 14.sp, fontWeight = FontWeight.Bold))
    }

    /**
     * A row for any item. Only Topic and PendingChange carry their own title and selection state.
     */
    @Composable
    private fun ItemRow(item: Any?, selectable: Boolean, onClick: ActionHandler3) {
        val title = when (item) {
            is Topic -> item.title
            is PendingChange -> item.title
            else -> item.toString()
        }
        val selected = when (item) {
            is Topic -> item.isSelected
            is PendingChange -> item.isSelected
            else -> false
        }
        // When not selectable, the row is still shown but ignores taps. When selectable, onClick
        // gets the item itself.
        Row(Modifier.fillMaxWidth().clickable(enabled = selectable) { onClick(item) }.padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            BasicText(title, Modifier.weight(1f), style = TextStyle(color = colorResource(R.color.text_primary), fontSize = 16.sp))
            // The check mark shows only for a selected Topic or PendingChange.
            if (selected) BasicText("\u2713", style = TextStyle(color = colorResource(R.color.brand_red), fontSize = 16.sp))
        }
    }
}
