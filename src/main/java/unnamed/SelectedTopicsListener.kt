package unnamed

import flipboard.model.TopicInfo

/** Keeps the customizer's saved topics (the reader's picks, which Done sends against the loaded ones) in step with the picker's selection. */
class SelectedTopicsListener(val customizer: BoardTopicCustomizer) : TopicSelectionListener {
    override fun onTopicsChanged(topics: List<TopicInfo>, changed: TopicInfo) {
        customizer.savedTopics = topics.toSet()
        customizer.updateDoneButton()
    }
}
