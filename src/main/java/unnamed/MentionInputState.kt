package unnamed

import com.flipboard.data.models.Mention

/**
 * The text of a mention input and the mentions in it by start position, plus the @query being
 * typed: where its @ is, what follows it, and the cursor after the last edit.
 */
class MentionInputState {
    var text: String = ""
    var lastCursor = 0
    var isMentioning = false
    var mentionQuery = ""
    var mentionStart = -1
    val mentions = HashMap<Int, Mention>()
    val selectedMentions = LinkedHashSet<Mention>()

    /** How much longer [newText] is than the current text. */
    @Suppress("UNUSED_PARAMETER")
    fun lengthDelta(start: Int, end: Int, newText: String): Int = newText.length - text.length

    /** Deletes the mentions at these positions from the text, moving later mentions back. */
    fun removeMentions(positions: Set<Int>) {
        for (position in positions.sortedDescending()) {
            val mention = mentions.remove(position) ?: continue
            val end = clampIndex(position + mention.mentionText.length, text)
            text = text.removeRange(position, end)
            shiftMentions(end, position - end)
            selectedMentions.remove(mention)
        }
    }

    /** Moves every mention that starts at or after [from] by [delta]. */
    fun shiftMentions(from: Int, delta: Int) {
        if (delta == 0) return
        val moved = mentions.filterKeys { it >= from }
        moved.keys.forEach { mentions.remove(it) }
        moved.forEach { (position, mention) -> mentions[position + delta] = mention }
    }

    companion object {
        /** The index limited to the bounds of [text]. */
        @JvmStatic
        fun clampIndex(index: Int, text: CharSequence): Int = index.coerceIn(0, text.length)
    }
}
