package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import flipboard.model.Magazine
import kotlinx.coroutines.flow.MutableStateFlow

/** The magazines a flip can go to, filtered by a search query, and the chosen one. */
class MagazinePickerViewModel : ViewModel() {
    /** The section the flip started from; its magazine is offered only when allowed. */
    var originSectionRemoteId: String? = null
    var showOriginSectionAsTarget = true
    var selectedTarget: Magazine? = null
    val searchQueryState = mutableStateOf("")
    @JvmField
    val searchResults = MutableStateFlow<List<Magazine>>(emptyList())

    /** How the magazines are listed: in the account's order or by title. */
    enum class MagazineSortType { Recent, Alphabetical }

    @JvmField
    val sortType = mutableStateOf(MagazineSortType.Recent)

    fun updateSearchQuery(query: String) = reset(query)

    fun updateMagazineSortType(type: MagazineSortType) {
        sortType.value = type
        reset(searchQueryState.value)
    }

    /** The current account's magazine with this remote id. */
    fun getTarget(magazineId: String): Magazine? =
        AppSessionManager.instance.currentAccount.findMagazineByRemoteId(magazineId)

    /** Clears the choice and lists the magazines whose title contains [query]. */
    fun reset(query: String) {
        selectedTarget = null
        searchQueryState.value = query
        val magazines = AppSessionManager.instance.currentAccount.getMagazines() ?: emptyList()
        val found = magazines.filter { magazine ->
            (showOriginSectionAsTarget || magazine.remoteid != originSectionRemoteId) &&
                (query.isBlank() || magazine.title?.contains(query, ignoreCase = true) == true)
        }
        searchResults.value = if (sortType.value == MagazineSortType.Alphabetical) found.sortedBy { it.title?.lowercase() } else found
    }
}
