package unnamed

import flipboard.model.TopicInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the topics and magazines the current account follows and shows them, selected, in the
 * customizer's picker. Unless [refresh] is set they also become the saved and pending topics (and
 * the board's section ids).
 */
class FollowingTopicsTask(val customizer: BoardTopicCustomizer, val refresh: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val followed = AppSessionManager.instance.currentAccount.sections.filter { it.isTopicFeed || it.isMagazine }.map {
            TopicInfo().apply {
                remoteid = it.toc.remoteid
                title = it.title
                feedType = it.toc.feedType
                tileImage = it.toc.image
                isSelected = true
            }
        }
        withContext(Dispatchers.Main) {
            if (!refresh) {
                customizer.savedTopics = followed.toSet()
                customizer.pendingTopics = customizer.savedTopics
                customizer.sectionIds = followed.map { it.remoteid }
            }
            customizer.topicPicker.replaceTopics(ArrayList(followed.filter { it.isTopic }), followed.filter { it.isMagazine })
            customizer.updateDoneButton()
        }
    }
}
