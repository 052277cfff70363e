package unnamed

/**
 * A source row's check box on the custom feed's source pages (kind 3 the chosen sources, 4 the search results): checked
 * adds the source to the feed, unchecked removes it.
 */
class HostCallback(private val host: CustomFeedEditor, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(item: Any?, checked: Any?): Any? {
        val topic = item as Topic
        if (checked as Boolean) host.viewModel.addTopic(topic) else host.viewModel.removeTopic(topic)
        return Unit
    }
}
