package unnamed

/** Whether a filter source is to be included in or excluded from a feed. */
enum class FilterMode { Inclusive, Exclusive }

/** A source the user added to a feed filter, not yet saved; equal when mode and topic match. */
data class PendingChange(val mode: FilterMode, val topic: Topic) {
    var isSelected = false
    val id: String get() = topic.id
    val title: String get() = topic.title
}
