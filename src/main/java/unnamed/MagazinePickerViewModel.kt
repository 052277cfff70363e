package unnamed

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flipboard.model.Magazine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The magazines a flip can go to, filtered by a search query (MultiSuspendLambda kind 7), and the chosen one. */
class MagazinePickerViewModel : ViewModel() {
    /** The section the flip started from; its magazine is offered only when allowed. */
    var originSectionRemoteId: String? = null
    var showOriginSectionAsTarget = true
    var selectedTarget: Magazine? = null
    val searchQueryState = mutableStateOf("")
    @JvmField
    val searchResults = MutableStateFlow<List<Magazine>>(emptyList())

    /** Kind 7's sources: the account's own and followed magazines, as the data layer's magazines. */
    @JvmField
    val ownMagazines: () -> Any? = { AppSessionManager.instance.currentAccount.getMagazines().orEmpty().mapNotNull(MagazineMapper::toDataModel) }
    @JvmField
    val otherMagazines: () -> Any? = { AppSessionManager.instance.currentAccount.followedMagazines.orEmpty().mapNotNull(MagazineMapper::toDataModel) }

    /** Kind 7's output, shown as the account's magazines of the same remote ids. */
    @JvmField
    val filteredMagazines = FlowCollector<List<*>> { list ->
        val byId = AppSessionManager.instance.currentAccount.getAllMagazines().associateBy { it.remoteid }
        searchResults.value = list.mapNotNull { byId[(it as com.flipboard.data.models.Magazine).remoteId] }
    }

    /** How the magazines are listed: the most recently flipped into first, or by title. */
    enum class MagazineSortType { Recent, Alphabetical }

    @JvmField
    val sortType = mutableStateOf(MagazineSortType.Recent)

    /** The order kind 7 sorts by. */
    val sortOrder = derivedStateOf { if (sortType.value == MagazineSortType.Alphabetical) SortOrder.A_TO_Z else SortOrder.MOST_RECENT }

    fun updateSearchQuery(query: String) = reset(query)

    fun updateMagazineSortType(type: MagazineSortType) {
        sortType.value = type
        reset(searchQueryState.value)
    }

    /** The current account's magazine with this remote id. */
    fun getTarget(magazineId: String): Magazine? =
        AppSessionManager.instance.currentAccount.findMagazineByRemoteId(magazineId)

    /** Clears the choice and lists the magazines whose title contains [query]. */
    @Suppress("UNCHECKED_CAST")
    fun reset(query: String) {
        selectedTarget = null
        searchQueryState.value = query
        viewModelScope.launch(block = MultiSuspendLambda(this, query, null, 7.toByte()) as suspend CoroutineScope.() -> Unit)
    }
}
