/*
 * Drives a multi-step setup screen for following topics and building source filters, and exposes
 * its state as flows for a UI to observe. Followed and suggested sources load in the background
 * when the model is created. Searches in fetchSources feed selectedSources, and the branch taken
 * depends on the current SetupStep. Pending filter changes are the shared record that
 * markSourcesSelected reads to set each source's isSelected flag, so every edit to that list is
 * followed by refreshSourceFilters.
 */
package unnamed

import androidx.lifecycle.ViewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowTopicsViewModel(
    private val repository: BoardFilterRepository,
    private val topicRepository: TopicRepository,
    private val fetcher: MultiRoleHolder,
    sm: ResultMapper,
    fs: () -> @kotlin.ParameterName(name = "clientId") String,
) : ViewModel() {

    lateinit var callbacks: SetupCallbacks

    val stepFlow = mutableStateOf(SetupStep.Landing)

    val uiState = MutableStateFlow(FollowTopicsUiState())

    val uiStateFlow = uiState

    private val selectedTopics = MutableStateFlow(emptyList<Topic>())

    val selectedTopicsFlow = selectedTopics

    private val searchQuery = mutableStateOf("")

    private val searchText = mutableStateOf("")

    private val personalization = mutableStateOf(PersonalizationLevel.personalized)

    private val clientId: String = fs()

    private val appName: String? = sm("flipboard") as String?

    private val events = MutableStateFlow<NavigationEvent>(NavigationEvent.Open)

    val eventsFlow = events

    private val filterState = MutableStateFlow<FilterState>(FilterStateChange(FilterMode.Inclusive))

    val filterStateFlow = filterState

    private val query = MutableStateFlow("")

    val queryFlow = query

    private val followedSources = MutableStateFlow<List<Topic>>(emptyList())

    val followedSourcesFlow = followedSources

    private val suggestedSources = MutableStateFlow(emptyList<Topic>())

    private val filteredSources = MutableStateFlow<List<Topic>>(emptyList())

    val filteredSourcesFlow = filteredSources

    private val selectedSources = MutableStateFlow<List<Topic>>(emptyList())

    val selectedSourcesFlow = selectedSources

    private val pendingChanges = MutableStateFlow<List<PendingChange>>(emptyList())

    val pendingChangesFlow = pendingChanges

    /**
     * The two loads run as separate coroutines on the IO dispatcher, so they can finish in either
     * order, and each flow stays empty until its own load returns.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            followedSources.value = repository.loadFollowedSources()
        }

        viewModelScope.launch(Dispatchers.IO) {
            suggestedSources.value = repository.loadSuggestedSources()
        }
    }

    /**
     * Only pending changes whose mode matches the current filter mode count, so switching modes
     * changes which sources are shown as selected.
     */
    fun refreshSourceFilters() {
        val mode = filterState.value.mode
        selectedSources.value = markSourcesSelected(selectedSources.value, mode)
        filteredSources.value = markSourcesSelected(filteredSources.value, mode)
    }

    /**
     * Each of the three source lists is given the current selected topics through markSelected,
     * and the return values are not kept.
     */
    fun syncSelectedTopics() {
        val topics = selectedTopics
        followedSources.value.markSelected(topics.value)
        suggestedSources.value.markSelected(topics.value)
        selectedSources.value.markSelected(topics.value)
    }

    /**
     * The list is copied before it is changed, so observers get a new value and are notified. It
     * is kept sorted by title, and a duplicate change is appended again rather than ignored.
     */
    fun addPendingChange(
        mode: FilterMode,
        topic: Topic,
    ) {
        pendingChanges.value = pendingChanges.value.toMutableList().apply {
            val change = PendingChange(mode, topic)
            change.isSelected = true
            add(change)
        }.sortedBy { it.title }
        refreshSourceFilters()
    }

    fun addTopic(topic: Topic) {
        val chips = selectedTopics
        val topics = chips.value
        // A topic equal to one already in the list is ignored, so it is neither added twice nor
        // flagged again.
        if (topics.contains(topic).not()) {
            topic.isSelected = true
            chips.value = topics + topic
            syncSelectedTopics()
        }
    }

    /**
     * Leaving either step clears the query and the search results. In AddFilters the filter state
     * is reset to the change state, and its mode is kept.
     */
    fun advanceStep() {
        query.value = ""
        selectedSources.value = emptyList()
        when (stepFlow.value) {
            SetupStep.AddFilters -> {
                val value = filterState
                value.value = FilterStateChange(
                    value.value.mode
                )
            }

            SetupStep.AddSources -> events.value = NavigationEvent.Close

            else -> {}
        }
    }

    fun getSearchQuery(): String = searchQuery.value

    /** The search bar's text and the feed's title, as the screen's callbacks set them. */
    val searchTerm get() = searchText
    val searchInput get() = searchQuery

    /** The ranking the feed is built with. */
    val selectedCategory get() = personalization

    fun appliedQuery(): String = query.value

    fun clearSearch() {
        searchText.value = ""
        query.value = ""
        selectedSources.value = emptyList()
    }

    /** Adds an RSS feed, by its URL, to the chosen sources. */
    fun followTopic(url: String) = addTopic(Topic(url, url, null, TopicType.Feed, isSelected = false))

    /** Opens the filter step in [mode]. */
    fun applyFilter(mode: FilterMode) {
        filterState.value = FilterStateChange(mode)
        refreshSourceFilters()
    }

    /**
     * The step is signalled in a fixed order: first loading, then the repository search on IO,
     * then either an error or a loaded state.
     */
    suspend fun fetchSources(query: String) {
        when (stepFlow.value) {
            SetupStep.AddSources -> events.emit(NavigationEvent.Open)
            SetupStep.AddFilters -> filterState.value = FilterStateLoading(filterState.value.mode)
            else -> {}
        }
        val result = withContext(Dispatchers.IO) { topicRepository.search(query) }
        when (result) {
            is ApiFailure -> {
                when (stepFlow.value) {
                    SetupStep.AddSources -> events.emit(NavigationEvent.Error())
                    SetupStep.AddFilters -> filterState.emit(FilterStateError(filterState.value.mode))
                    else -> {}
                }
            }

            is ApiSuccess -> {
                when (stepFlow.value) {
                    SetupStep.AddSources -> {
                        // Each search result holds four topic lists, and they are joined in order
                        // into one list.
                        val sources = result.value.flatMap { it.first + it.second + it.third + it.fourth }
                        selectedSources.value = sources.markSelected(selectedTopics.value)
                        events.value = NavigationEvent.Loaded
                    }

                    SetupStep.AddFilters -> {
                        // The suggested names are turned into domain topics that share a fixed id
                        // prefix. These domain topics take the place of the second group of the
                        // search result.
                        val domains = fetcher.findDomains(query, 10).map { name ->
                            Topic("flipboard/topic%2Fs:" + name, name, null, TopicType.Domain, isSelected = false)
                        }
                        val filters = result.value.flatMap { it.first + domains + it.third }
                        selectedSources.value = markSourcesSelected(filters, filterState.value.mode)
                        filterState.value = FilterStateLoaded(filterState.value.mode)
                    }

                    else -> {}
                }
            }
        }
    }

    fun removePendingChange(
        mode: FilterMode,
        topic: Topic,
    ) {
        // The removal relies on equality with a newly built PendingChange, and it drops only the
        // first match. If nothing matches, the list is just re-sorted.
        pendingChanges.value = pendingChanges.value.toMutableList().apply {
            remove(PendingChange(mode, topic))
        }.sortedBy { it.title }
        refreshSourceFilters()
    }

    fun removeTopic(topic: Topic) {
        val chips = selectedTopics
        selectedTopics.value = chips.value.toMutableList().apply {
            remove(topic)
        }
        syncSelectedTopics()
        // chips is the same flow that was just updated, so this check sees the list without the
        // removed topic.
        if (chips.value.isEmpty()) {
            uiState.value = uiState.value.copy(canContinue = false)
        }
    }

    /**
     * The source objects are changed in place, and the new ArrayList holds those same instances.
     * For example, a source with the id "news" matches a pending change with the id "auth/news",
     * so its isSelected flag becomes true.
     */
    fun markSourcesSelected(
        sources: List<Topic>,
        mode: FilterMode,
    ): ArrayList<Topic> {
        val changes = pendingChanges.value.filter { it.mode == mode }
        return sources.mapTo(ArrayList(sources.size)) { source ->
            // Ids are compared with the "auth/" prefix added where it is missing.
            val matched = changes.find {
                val sourceId = if (source.id.startsWith("auth/")) source.id else "auth/" + source.id
                val changeId = if (it.id.startsWith("auth/")) it.id else "auth/" + it.id
                sourceId == changeId
            }
            source.isSelected = matched != null
            source
        }
    }

    /** Counts the chosen sources again: the feed may go on once it has one (the landing page's refresh). */
    fun refresh() {
        uiState.value = uiState.value.copy(canContinue = selectedTopics.value.isNotEmpty())
    }

    /** The custom-feed editor's pages (CustomFeedContent) read these under their own names. */
    @JvmField
    val landingPageState: StateFlow<LandingPageState> = uiState.map { LandingPageState(it.hasSearchTerm, it.canContinue) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, LandingPageState(false, false))

    @JvmField
    val ranking = personalization

    @JvmField
    val rssSearchState = events

    @JvmField
    val rssSearchResults = selectedSources

    @JvmField
    val topicSearchState = filterState

    @JvmField
    val topicSearchResults = selectedSources

    /** The owner line of the landing page: the Flipboard account's name and avatar. */
    @JvmField
    val primaryText: String? = runCatching { StringUtils2.findAccount(AppSessionManager.instance, "flipboard")?.userService?.name }.getOrNull()

    @JvmField
    val secondaryText: String? = runCatching { StringUtils2.findAccount(AppSessionManager.instance, "flipboard")?.userService?.profileImageUrl }.getOrNull()

    fun titleText(): String = searchInput.value

    /** The board being edited (null for a new custom feed) and the sources it had when it was loaded (SuspendBlock). */
    @JvmField
    var boardId: String? = null

    @JvmField
    var boardSources: List<Topic> = emptyList()
}
