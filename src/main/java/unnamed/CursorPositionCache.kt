/*
 * Holds one float and one integer key that serve two uses, depending on which constructor ran.
 * With a text navigator, getPosition remembers the last computed horizontal position under a key
 * built from the offset and two flags. With a delta source, accumulate adds each suspending result
 * to a running total. Calling the method that doesn't match the constructor fails its cast.
 */
package unnamed

/**
 * Either caches the last position computed for a text offset, or accumulates the values
 * returned by a suspending source, depending on the constructor used.
 */
class CursorPositionCache {
    var accumulated: Float = 0f
    var cachedKey: Int
    val source: Any

    constructor(layout: TextSegmentNavigator) {
        source = layout
        // -1 never equals cursor * 4 + slot for a non-negative cursor, so the first lookup always
        // computes a position.
        cachedKey = -1
    }

    constructor(cachedKey: Int, deltaSource: DeltaSource) {
        this.cachedKey = cachedKey
        source = deltaSource
    }

    fun getPosition(cursor: Int, forward: Boolean, caching: Boolean, isVertical: Boolean): Float {
        val navigator = source as TextSegmentNavigator
        val paragraph: Boolean
        if (forward) {
            val line: Int = LayoutHelper.lineForOffset(navigator.layout, cursor, forward)
            val lineStart = navigator.layout.getLineStart(line)
            val lineEnd = navigator.lineEnd(line)
            // paragraph is true only on forward lookups where the cursor sits exactly at its
            // line's start or end.
            paragraph = cursor == lineStart || cursor == lineEnd
        } else {
            paragraph = false
        }
        // Four cache slots per offset: one for each combination of the two flags.
        val slot = if (isVertical) {
            if (paragraph) 0 else 1
        } else {
            if (paragraph) 2 else 3
        }
        // Example: cursor 7, vertical and not at a line edge gives slot 1 and id 7 * 4 + 1 = 29.
        val id = cursor * 4 + slot
        if (cachedKey == id) {
            return accumulated
        }
        val position = if (isVertical) {
            navigator.primaryHorizontal(cursor, forward)
        } else {
            navigator.secondaryHorizontal(cursor, forward)
        }
        // With caching set to false, the result is still returned, but the stored id and value
        // stay as they were.
        if (caching) {
            cachedKey = id
            accumulated = position
        }
        return position
    }

    suspend fun accumulate(value: Float) {
        val result = (source as DeltaSource).invoke(value)
        val f = (result as Number).toFloat()
        accumulated += f
    }
}
