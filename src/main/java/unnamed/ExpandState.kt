package unnamed

/** Whether the topic and the magazine lists of a topic cloud are shown in full. */
class ExpandState {
    @JvmField var topicExpanded = false
    @JvmField var magazineExpanded = false
}
