package unnamed

import flipboard.model.TopicInfo
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody

/**
 * Receives the topics of a board (or the general topic list) for the customizer: the response is
 * a topic whose subsections are the topics and magazines; the selected ones become the saved and
 * pending topics, and all of them are shown in the picker. A board's changes go to the board (its
 * board id); a topic's make its board, of the topic's feed and its sections. [kind] is always 0.
 */
class TopicsLoadedConsumer(val customizer: BoardTopicCustomizer, val kind: Int) : Consumer<ResponseBody> {
    override fun accept(body: ResponseBody) {
        val root = GsonHelper.fromJsonStream(body.byteStream(), TopicInfo::class.java) as TopicInfo? ?: return
        val topics = root.subsections ?: emptyList()
        customizer.savedTopics = topics.filter { it.isSelected }.toSet()
        customizer.pendingTopics = customizer.savedTopics
        customizer.sectionIds = customizer.savedTopics.map { it.remoteid }
        customizer.feedId = customizer.board.toc.remoteid
        customizer.boardId = if (customizer.board.isBoardFeed) customizer.board.boardIdOrDefault else customizer.board.toc.boardId
        customizer.topicPicker.replaceTopics(ArrayList(topics.filter { !it.isMagazine }), topics.filter { it.isMagazine })
        customizer.updateDoneButton()
    }
}
