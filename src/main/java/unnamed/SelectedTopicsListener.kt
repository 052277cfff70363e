package unnamed

import flipboard.model.TopicInfo

/** Keeps the customizer's pending topics in step with the picker's selection. */
class SelectedTopicsListener(val customizer: BoardTopicCustomizer) : TopicSelectionListener {
    override fun onTopicsChanged(topics: List<TopicInfo>, changed: TopicInfo) {
        customizer.pendingTopics = topics.toSet()
        customizer.updateDoneButton()
    }
}
