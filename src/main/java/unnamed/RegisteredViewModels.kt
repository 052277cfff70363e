/*
 * View models the component registers and builds for their screens, each holding what it is built
 * with.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The likes of a social card's item (pendingJob): a list once loaded, and an ErrorState when the load fails. */
class CommentListViewModel(val repository: CommentRepository) : ViewModel() {
    var pendingJob: BrandState? = null
    val stateFlow: MutableStateFlow<Any> = MutableStateFlow(InitialState)
    val eventFlow: MutableStateFlow<Any> = MutableStateFlow(IdleEvent)
}

/** The magazines a user can invite to: all of the account's own, and the followed ones. */
class InviteOptionsViewModel(val ownMagazines: DefaultValueProvider, val followedMagazines: DefaultValueProvider) : ViewModel()

class BranchShareViewModel(val branch: BranchProvider) : ViewModel()

class BranchInviteViewModel(val branch: BranchProvider) : ViewModel()

class BoardViewModel(val repository: BoardFilterRepository) : ViewModel()
