package unnamed

import flipboard.model.TopicInfo
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody

/**
 * Receives the topics of a board (or the general topic list) for the customizer: the response is
 * a topic whose subsections are the topics and magazines; the selected ones become the saved and
 * pending topics, and all of them are shown in the picker. [kind] is always 0.
 */
class TopicsLoadedConsumer(val customizer: BoardTopicCustomizer, val kind: Int) : Consumer<ResponseBody> {
    override fun accept(body: ResponseBody) {
        val root = GsonHelper.fromJsonStream(body.byteStream(), TopicInfo::class.java) as TopicInfo? ?: return
        val topics = root.subsections ?: emptyList()
        customizer.savedTopics = topics.filter { it.isSelected }.toSet()
        customizer.pendingTopics = customizer.savedTopics
        customizer.topicPicker.replaceTopics(ArrayList(topics.filter { !it.isMagazine }), topics.filter { it.isMagazine })
        customizer.updateDoneButton()
    }
}
