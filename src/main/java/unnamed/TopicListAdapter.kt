/*
 * The lists behind a TopicPickerCloud: the root section of followed topics and magazines, further
 * sections, the selection and the rows the cloud's adapter shows. bindSection turns a section into
 * rows (an optional header, rows of topic tags, one card per magazine, a more toggle) and rebuilds
 * the visible rows for the display mode.
 */
package unnamed

import flipboard.model.TopicInfo

enum class TabDisplayMode { ALL, FOLLOWING_ONLY, MORE_TO_FOLLOW_ONLY }

interface TopicSelectionListener {
    fun onTopicsChanged(topics: List<TopicInfo>, changed: TopicInfo)
}

class TopicSection(
    @JvmField val title: String? = null,
    @JvmField val topics: ArrayList<TopicInfo> = ArrayList(),
    @JvmField val magazines: ArrayList<TopicInfo> = ArrayList()
)

/** Rows of the cloud besides the ElementBuffer rows of topic tags (type 0); type is the view type. */
class HeaderEntry(@JvmField val title: String) : Typed {
    override fun getType() = 1
}

class MagazineEntry(@JvmField val topicInfo: TopicInfo) : Typed {
    override fun getType() = 2
}

class TopicEntry(
    @JvmField val kind: String,
    @JvmField val expandState: ExpandState,
    @JvmField val followedCount: Int,
    @JvmField val followed: Boolean
) : Typed {
    override fun getType() = 3
}

class TopicListAdapter(val adapter: AdapterDelegate) {
    val rootSection = TopicSection()
    val sections = ArrayList<TopicSection>()
    val topicsById = HashMap<String, TopicInfo>()
    val selectedTopicIds = LinkedHashMap<String, TopicInfo>()
    val pendingTopics = ArrayList<TopicInfo>()
    val pendingSourceTopics = ArrayList<TopicInfo>()
    val shownIds = HashSet<String>()
    val expandState = ExpandState()
    /** The tab shown: setting it shows that tab's rows. */
    var displayMode = TabDisplayMode.ALL
        set(value) {
            field = value
            showRows()
        }
    var pendingDisplayMode = TabDisplayMode.ALL

    /** Rows built from the sections; items is what the adapter shows. */
    val visibleTopics = ArrayList<Typed>()
    val visibleMagazines = ArrayList<Typed>()
    val sourceTopicRows = ArrayList<Typed>()
    val sourceMagazineRows = ArrayList<Typed>()
    val sectionRows = ArrayList<Typed>()
    val items = ArrayList<Any>()

    val selectedTopics: List<TopicInfo>
        get() = selectedTopicIds.values.toList()

    fun isFollowingOnly() = displayMode == TabDisplayMode.FOLLOWING_ONLY

    /** What items shows; a search fills it with results. */
    var mode = ListMode.SECTIONS

    /** Tablets lay search results out four topics to a row. */
    fun useWideLayout() = AppSessionManager.instance.isLargeScreen()

    /** Moves up to [columns] topics from the front of [remaining] into [row]. */
    fun fillRow(row: ElementBuffer, remaining: MutableList<TopicInfo>, columns: Int) {
        while (row.count < columns && remaining.isNotEmpty()) {
            row.items.add(remaining.removeAt(0))
            row.count++
        }
    }

    /** Selects or deselects the topic and returns whether it is now selected. */
    fun toggle(topic: TopicInfo): Boolean {
        val id = topic.remoteid ?: return false
        if (selectedTopicIds.remove(id) != null) return false
        selectedTopicIds[id] = topic
        return true
    }

    /** Rebuilds every row after the expand state changed. */
    fun update(expandState: ExpandState) {
        bindSection(rootSection)
        sectionRows.clear()
        sections.forEach { bindSection(it) }
    }

    fun bindSection(section: TopicSection) {
        val root = section === rootSection
        if (root) {
            sourceTopicRows.clear()
            sourceMagazineRows.clear()
        } else {
            section.title?.let { sectionRows.add(HeaderEntry(it)) }
        }
        val topicRows = if (root) sourceTopicRows else sectionRows
        val magazineRows = if (root) sourceMagazineRows else sectionRows
        for (topic in section.topics + section.magazines) {
            if (topic.isSelected) topic.remoteid?.let { selectedTopicIds[it] = topic }
        }
        val shownTopics = if (expandState.topicExpanded) section.topics else section.topics.take(TOPICS_COLLAPSED)
        shownTopics.chunked(TOPICS_PER_ROW).forEach { topicRows.add(ElementBuffer().apply { items.addAll(it); count = it.size }) }
        if (section.topics.size > TOPICS_COLLAPSED) {
            topicRows.add(TopicEntry("topic", expandState, section.topics.size, root))
        }
        val shownMagazines = if (expandState.magazineExpanded) section.magazines else section.magazines.take(MAGAZINES_COLLAPSED)
        shownMagazines.forEach { magazineRows.add(MagazineEntry(it)) }
        if (section.magazines.size > MAGAZINES_COLLAPSED) {
            magazineRows.add(TopicEntry("magazine", expandState, section.magazines.size, root))
        }
        showRows()
    }

    /** Fills items with the built rows of the display mode. */
    fun showRows() {
        items.clear()
        if (displayMode != TabDisplayMode.MORE_TO_FOLLOW_ONLY) {
            items.addAll(sourceTopicRows)
            items.addAll(sourceMagazineRows)
        }
        if (displayMode != TabDisplayMode.FOLLOWING_ONLY) items.addAll(sectionRows)
        adapter.notifyChanged()
    }

    /** A recommendations block was added: its topics and its magazines become two more titled sections. */
    fun onItemAdded(item: RecommendationsItem) {
        val topicsSection = TopicSection(item.topicsTitle, item.topics)
        val magazinesSection = TopicSection(item.magazinesTitle, magazines = item.magazines)
        sections.add(topicsSection)
        sections.add(magazinesSection)
        bindSection(topicsSection)
        bindSection(magazinesSection)
    }

    companion object {
        const val TOPICS_PER_ROW = 3
        const val TOPICS_COLLAPSED = 9
        const val MAGAZINES_COLLAPSED = 4
    }
}
