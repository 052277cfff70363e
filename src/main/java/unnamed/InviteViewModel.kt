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
    val inviteAndJoinRepository: InviteCache,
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

    /** The magazine target the invite screen is about; refresh() loads that magazine into the fields below. */
    val selectedItem = MutableStateFlow<String?>(null)
    val title = MutableStateFlow("")
    val imageUrl = MutableStateFlow<String?>(null)
    val description = MutableStateFlow<String?>(null)
    val inviteUrl = MutableStateFlow<String?>(null)
    val inviteEnabled = MutableStateFlow(false)
    val shareEnabled = MutableStateFlow(false)
    val uiState = MutableStateFlow(createUiState(null, false, false))

    /** The magazine profile's section (its auth/ remote id), its author and owner/follow states, and the profile that
     *  repository loads (UserProfileCoroutine fills them). */
    val sectionId = MutableStateFlow<String?>(null)
    val author = mutableStateOf<flipboard.model.Author?>(null)
    val isOwner = mutableStateOf(false)
    val isFollowing = mutableStateOf(false)
    val canFollow = mutableStateOf(false)
    val repository = MagazineRepository()
    val profile = mutableStateOf<flipboard.model.Magazine?>(null)

    fun refresh() {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { CoroutineTask(3, this@InviteViewModel).invoke(this) }
    }

    /**
     * Maps the list to data models, then selects the first commentary whose sectionId matches. An
     * empty or non-matching list leaves the selection null and hasCommentary false.
     */
    fun updateCommentaries(sectionId: String, commentaries: List<Commentary>) {
        val mapped = commentaries.map { CommentaryMapper.toDataModel(it) }
        _commentaries.value = mapped
        val selected = _commentaries.value.firstOrNull { it.userId == sectionId }
        _selectedCommentary.value = selected
        val hasCommentary = _selectedCommentary.value != null
        _hasCommentary.value = hasCommentary
    }

    companion object {
        @JvmStatic
        fun createUiState(inviteUrl: String?, inviteEnabled: Boolean, shareEnabled: Boolean) =
            InviteUiState(inviteUrl, inviteEnabled && inviteUrl != null, shareEnabled && inviteUrl != null)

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

/** What the invite screen shows: the link, and whether inviting and sharing it are possible. */
data class InviteUiState(val inviteUrl: String?, val inviteEnabled: Boolean, val shareEnabled: Boolean)
