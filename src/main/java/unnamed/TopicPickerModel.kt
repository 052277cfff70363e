package unnamed

import flipboard.model.TopicInfo

/** The topic picker's state across recreation: ids of the topics shown and the picked topics by remote id. */
class TopicPickerModel : ValueMapState() {
    @JvmField
    val seenTopicIds: MutableSet<String> = LinkedHashSet()

    @JvmField
    val selectedTopics: MutableMap<String, TopicInfo> = LinkedHashMap()

    /** The session's Branch provider; when enabled, the picker logs under the Branch first-launch category. */
    @JvmField
    val branch: BranchProvider = AppSessionManager.instance.buildFlags

    val items: Set<String> get() = seenTopicIds

    val selected: Map<String, TopicInfo> get() = selectedTopics
}
