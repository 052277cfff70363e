/*
 * View models the component registers and builds for their screens, each holding what it is built
 * with.
 */
package unnamed

import androidx.lifecycle.ViewModel

class CommentListViewModel(val repository: CommentRepository) : ViewModel()

/** The magazines a user can invite to: all of the account's own, and the followed ones. */
class InviteOptionsViewModel(val ownMagazines: DefaultValueProvider, val followedMagazines: DefaultValueProvider) : ViewModel()

class BranchShareViewModel(val branch: BranchProvider) : ViewModel()

class BranchInviteViewModel(val branch: BranchProvider) : ViewModel()

class BoardViewModel(val repository: BoardFilterRepository) : ViewModel()
