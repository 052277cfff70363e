/*
 * Keeps the state of a text input that supports @-mentions. beginSession and reset install a
 * MentionInputState and copy its text into the Compose TextFieldValue. onSelectionChanged receives
 * every edit from the field: it finds stored mentions that the edit broke, tracks an @query being
 * typed and shifts stored mention positions, then starts a host search for suggestions.
 * insertMention replaces the tracked query with the chosen mention's text plus a space and puts
 * the cursor after it. All methods read and mutate the one state object and reassign input after
 * each change.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.flipboard.data.models.Mention
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class MentionInputViewModel(
    val host: MentionRepository
) : ViewModel() {

    // 是否为 activity 入口下的会话
    var activityMode: Boolean = false

    // 输入框的文本与选区
    val textFieldValue = mutableStateOf(TextFieldValue())

    // 候选的提及列表
    val mentionSuggestions = MutableStateFlow<List<Mention>>(emptyList())

    // 当前会话的提及状态
    var state = MentionInputState()

    /**
     * Holds the same object as state, and is reassigned after every change rather than given a
     * copy.
     */
    val input = mutableStateOf(state)

    /** 重置会话 */
    fun reset() {
        // A new object replaces the old state, so a reference taken earlier to the previous state
        // no longer tracks the session.
        state = MentionInputState()
        mentionSuggestions.value = emptyList()
        textFieldValue.value = TextFieldValue()
        input.value = state
    }

    /**
     * 开启输入会话
     * @param entrance 入口
     */
    fun beginSession(entrance: String, initial: MentionInputState) {
        activityMode = entrance == "activity"

        state = initial
        input.value = initial

        // 初始化文本，光标置于末尾
        val text = state.text
        val length = text.length
        // The cursor goes to the end: for "hi @bob", of length 7, the selection is TextRange(7,
        // 7). The initial object itself is adopted as state.
        textFieldValue.value = TextFieldValue(text, TextRange(length, length))
    }

    /**
     * 文本或选区变化时调用
     */
    fun onSelectionChanged(newValue: TextFieldValue, accepted: Collection<Mention>) {
        val selection = newValue.selection
        val current = state
        val annotatedString = newValue.annotatedString
        val newText = annotatedString.text
        val start = selection.start
        val end = selection.end

        // 找出被编辑破坏的 mention
        val broken = ArrayList<Int>()
        val delta = current.lengthDelta(start, end, newText)
        val mentions = current.mentions
        // Keys are visited from highest to lowest, so the first broken position recorded is the
        // one nearest the end. Only keys after the selection start are moved by delta and clamped
        // before the check.
        for (position in mentions.keys.sortedDescending()) {
            val shifted = if (position > start) {
                MentionInputState.clampIndex(position + delta, current.text)
            } else {
                position
            }
            val mention = mentions[position]
            if (mention != null) {
                val mentionText = mention.mentionText
                val mentionEnd = mentionText.length + shifted
                val from = MentionInputState.clampIndex(shifted, newText)
                // A mention is broken when its stored text no longer matches the new text at its
                // shifted position; max(from, ...) stops the end from falling below the start, so
                // substring gets ordered bounds.
                if (mentionText != newText.substring(from, max(from, MentionInputState.clampIndex(mentionEnd, newText)))) {
                    broken.add(position)
                }
            }
        }

        // 处理移除 mention
        current.removeMentions(broken.toSet())
        // Example: if the mentions at 0 and 10 both broke, broken is [10, 0] and the cursor goes
        // to 10; -1 means nothing broke.
        var cursor = broken.firstOrNull() ?: -1

        if (cursor > -1) {
            val composition = textFieldValue.value.composition
            if (cursor > state.text.length) {
                cursor = 0
            }
            // The field is rebuilt from state.text rather than from newValue. A cursor beyond that
            // text falls back to 0, and the previous composition is kept.
            textFieldValue.value = TextFieldValue(state.text, TextRange(cursor, cursor), composition)
            input.value = state
        } else {
            val editing = state
            val text = annotatedString.text
            // Stepping one back from the selection start, floored at 0, brings the character just
            // typed into the inspected range.
            val changeStart = if (start > 0) start - 1 else 0
            if (text != editing.text) {
                val lastCursor = editing.lastCursor
                if (text != editing.text) {
                    if (!editing.isMentioning) {
                        // 新输入的内容里恰好有一个 @ 时开始记录提及关键词
                        val inserted = text.substring(changeStart, end)
                        // Example: typing "@" after "hi " gives start = end = 4 and changeStart 3,
                        // so inserted is "@", mentionStart is 3 and the query is "@". Input
                        // holding two @, such as a pasted "@a@b", starts no query; the query is
                        // capped at 20 characters from the @.
                        val atIndex = inserted.indexOfFirst { it == '@' }
                        if (atIndex >= 0) {
                            val atCount = inserted.count { it == '@' }
                            if (atCount == 1) {
                                editing.isMentioning = true
                                editing.mentionQuery = inserted.substring(atIndex, min(inserted.length, atIndex + 20))
                                editing.mentionStart = atIndex + changeStart
                            }
                        }
                    } else {
                        // changedRange runs from changeStart to the previous cursor minus one and
                        // never ends before changeStart. queryRange covers the characters after
                        // the @ up to the end of the query, and shift is how far the cursor moved.
                        val changedRange = changeStart..(if (lastCursor - 1 < changeStart) changeStart else lastCursor - 1)
                        val queryRange = (editing.mentionStart + 1)..(editing.mentionQuery.length + editing.mentionStart)
                        val shift = end - lastCursor
                        // Example: with the @ at 5, typing one character at 2 gives shift 1; the @
                        // is now found at 6, so mentionStart becomes 6.
                        if (changedRange.last <= editing.mentionStart && text.getOrNull(editing.mentionStart + shift) == '@') {
                            // 编辑发生在 @ 之前，整体平移
                            editing.mentionStart += shift
                        } else if (changeStart in queryRange) {
                            // 编辑发生在关键词内部
                            val queryEnd = editing.mentionQuery.length + end - min(lastCursor, editing.mentionQuery.length + editing.mentionStart)
                            // Example: @ at 3, query "@b", previous cursor 5, then "o" is typed so
                            // end is 6: queryEnd = 2 + 6 - min(5, 5) = 3, and the query becomes
                            // "@bo".
                            editing.mentionQuery = text.substring(editing.mentionStart, queryEnd + editing.mentionStart)
                        } else if (editing.mentionStart in changeStart..changedRange.last) {
                            // The @ lay inside the changed range. With exactly one @ in the new
                            // input, the anchor moves by offset and the query is read again from
                            // the text; otherwise tracking ends and all query fields are cleared.
                            val inserted = text.substring(changeStart, end)
                            val atCount = inserted.count { it == '@' }
                            if (atCount == 1) {
                                val atIndex = inserted.indexOfFirst { it == '@' }
                                val offset = atIndex - (editing.mentionStart - changeStart)
                                val queryLength = editing.mentionQuery.length + end - lastCursor - offset
                                val newStart = editing.mentionStart + offset
                                editing.mentionStart = newStart
                                val from = MentionInputState.clampIndex(newStart, text)
                                editing.mentionQuery = text.substring(from, max(from, MentionInputState.clampIndex(queryLength + newStart, text)))
                            } else {
                                editing.isMentioning = false
                                editing.mentionQuery = ""
                                editing.mentionStart = -1
                                editing.lastCursor = 0
                            }
                        }
                    }
                }
                // lengthDelta is taken while editing still holds the old text; then the new text
                // is stored and mentions from changeStart on are shifted.
                val lengthDelta = editing.lengthDelta(start, end, text)
                editing.text = text
                editing.shiftMentions(changeStart, lengthDelta)
            }
            // The next call measures shift and changedRange against this previous cursor.
            editing.lastCursor = end
            textFieldValue.value = newValue
            input.value = state
        }

        // 搜索关键词
        viewModelScope.launch {
            // Runs after every call, whichever branch was taken. It uses viewModelScope, so a
            // pending search is cancelled when the view model is cleared, and each result replaces
            // the whole list.
            mentionSuggestions.value = host.searchMentions(state, accepted)
        }
    }

    /**
     * 插入选中的 mention
     */
    fun insertMention(m: Mention, isRefresh: Boolean) {
        mentionSuggestions.value = emptyList()
        val current = state

        // 插入文本
        val endPos = synchronized(current) {
            // The locked block returns the cursor position after the insert. On refresh, a mention
            // equal to the one stored at position 0 only moves the cursor past its text; any other
            // mention is inserted at 0 with an empty query.
            if (isRefresh) {
                if (m == current.mentions[0]) {
                    return@synchronized m.mentionText.length
                }
                current.mentionStart = 0
                current.mentionQuery = ""
            }
            current.selectedMentions.add(m)
            val inserted = m.mentionText + " "
            // Outside refresh, mentionStart and mentionQuery must come from a query that
            // onSelectionChanged is tracking, because they choose the range that gets replaced.
            val start = current.mentionStart
            // Example: in "hi @bo", with mentionStart 3 and query "@bo", choosing "@bob" inserts
            // "@bob " to give "hi @bob ", so end is 8.
            current.text = current.text.replaceRange(start, current.mentionQuery.length + start, inserted)
            val end = MentionInputState.clampIndex(current.mentionStart + inserted.length, current.text)
            current.mentions[current.mentionStart] = m
            // This is the growth of the text: 8 - 3 - 3 = 2 in that example, applied to mentions
            // from the insertion point.
            val delta = MentionInputState.clampIndex(end - current.mentionStart - current.mentionQuery.length, current.text)
            current.shiftMentions(current.mentionStart, delta)
            // Tracking ends, so the next edit looks for a new @ from scratch.
            current.isMentioning = false
            current.mentionQuery = ""
            current.mentionStart = -1
            current.lastCursor = 0
            end
        }

        val composition = textFieldValue.value.composition
        // The cursor lands just after the inserted text and its trailing space, and the previous
        // composition is kept.
        textFieldValue.value = TextFieldValue(state.text, TextRange(endPos, endPos), composition)
        input.value = state
    }

    /** Inserts symbol (the @ button) at the selection start and moves both selection ends past it, as an edit from the field. */
    fun appendSymbol(symbol: String) {
        val value = textFieldValue.value
        val selection = value.selection
        val text = value.annotatedString.text
        val at = min(selection.min, text.length)
        onSelectionChanged(TextFieldValue(text.substring(0, at) + symbol + text.substring(at), TextRange(selection.start + symbol.length, selection.end + symbol.length), value.composition), emptyList())
    }
}
