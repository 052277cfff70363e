package unnamed

/** The host of the follow-topics setup flow, handed to its view model. */
interface SetupCallbacks

/** How strongly a custom feed follows the user's interests. */
enum class PersonalizationLevel { personalized, most_recent }

/** What the source search of the setup flow tells its screen. */
sealed class NavigationEvent {
    object Open : NavigationEvent()
    object Close : NavigationEvent()
    object Loaded : NavigationEvent()
    class Error : NavigationEvent()
}

/** State of the filter step, always for one [mode]. */
sealed class FilterState(val mode: FilterMode)

class FilterStateChange(mode: FilterMode) : FilterState(mode)

class FilterStateLoading(mode: FilterMode) : FilterState(mode)

class FilterStateLoaded(mode: FilterMode) : FilterState(mode)

class FilterStateError(mode: FilterMode) : FilterState(mode)

/** Whether the setup flow may go on. */
data class FollowTopicsUiState(
    val canContinue: Boolean = false,
    /** The landing page section that is open (Default: none). */
    val sortOrder: TopicSortOrder = TopicSortOrder.Default,
    val hasSearchTerm: Boolean = false,
)

/** The expandable sections of the setup flow's landing page. */
enum class TopicSortOrder { Default, Sources, Filters }

/** Flags each topic of this list as selected when it is among [selected]; returns the same list. */
fun List<Topic>.markSelected(selected: List<Topic>): List<Topic> {
    for (topic in this) topic.isSelected = topic in selected
    return this
}
