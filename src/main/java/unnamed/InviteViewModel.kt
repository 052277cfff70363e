/*
 * Holds the state of an invite and join screen as flows, plus a refresh that runs in
 * viewModelScope and the derivation of the selected commentary. Static helpers pick the invite
 * action for a section from the cached invites and build remote ids with the "auth/" prefix.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import flipboard.model.Commentary
import flipboard.model.Invite
import flipboard.model.invalidInvite

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class InviteViewModel(
    val inviteAndJoinRepository: InviteandJoinRepository,
    val sectionStore: SessionLauncher,
    val ioDispatcher: Any?,
) : ViewModel() {
    val _selectedItem = MutableStateFlow<Commentary?>(null)
    val _selectedItemState = mutableStateOf<Any?>(null)
    val _messageText = MutableStateFlow("")
    val _pendingFeedId = MutableStateFlow<String?>(null)
    val _emailText = MutableStateFlow("")
    val _isBusy = MutableStateFlow(false)
    val isEditing = MutableStateFlow(false)

    val _isSubmitting = MutableStateFlow(false)

    val _hasCommentary = MutableStateFlow(false)
    val _commentaries =
        MutableStateFlow<List<com.flipboard.data.models.Commentary>>(emptyList())
    val _selectedCommentary = MutableStateFlow<com.flipboard.data.models.Commentary?>(null)
    val _pendingTarget = MutableStateFlow<Any?>(null)
    val _inviteStatus = MutableStateFlow(FollowStatus.None)
    val _inviteAction = MutableStateFlow(InviteAction.None)
    val _sectionSelection = mutableStateOf<Any?>(null)
    val _isDialogVisible = mutableStateOf(false)
    val _isSheetVisible = mutableStateOf(false)
    val _isLeaveVisible = mutableStateOf(false)

    fun refresh() {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(block = InviteRefreshBlock(this))
    }

    /**
     * Maps the list to data models, then selects the first commentary whose sectionId matches. An
     * empty or non-matching list leaves the selection null and hasCommentary false.
     */
    fun updateCommentaries(sectionId: String, commentaries: List<Commentary>) {
        val mapped = commentaries.map { CommentaryMapper.toDataModel(it) }
        _commentaries.value = mapped
        val selected = _commentaries.value.firstOrNull { it.sectionId == sectionId }
        _selectedCommentary.value = selected
        val hasCommentary = _selectedCommentary.value != null
        _hasCommentary.value = hasCommentary
    }

    companion object {
        @JvmStatic
        fun getInviteState(
            sectionId: String,
            isUserMember: Boolean,
            isUserInvited: Boolean,
        ): InviteAction {
            val invite: Invite? = InviteCache.instance.invites[sectionId]
            // Checked in order: membership wins, then a usable cached invite, then the invited
            // flag. For example, a member who is also invited gets InviteOthers.
            return when {
                isUserMember -> InviteAction.InviteOthers
                // A cached invite equal to invalidInvite counts as no invite.
                invite != null && invite != invalidInvite -> InviteAction.Verify
                isUserInvited -> InviteAction.Leave
                else -> InviteAction.None
            }
        }

        /**
         * Adds "auth/" only when it is missing: "abc" becomes "auth/abc", while "auth/abc" is
         * returned as is.
         */
        @JvmStatic
        fun getAuthRemoteId(section: Section) =
            if (!section.tocSection.remoteid.startsWith("auth/")) {
                "auth/" + section.tocSection.remoteid
            } else {
                section.tocSection.remoteid
            }
    }
}
