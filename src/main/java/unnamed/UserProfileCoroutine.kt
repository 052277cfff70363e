/*
 * A constructor-chosen mode byte selects the path, and source and target hold different types per
 * mode and are cast back on use. Mode 1 fills the view model's flows from the section, derives the
 * follow button and header from the updated state, and finally loads the profile on the IO
 * dispatcher. (Mode 0, datastore's versioned emit, is library code: UserProfileCoroutineLibraryKinds.kt.)
 */
package unnamed

import flipboard.model.Author
import flipboard.model.Magazine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending block that fills an [InviteViewModel] (the magazine profile's model) from a [Section].
 */
class UserProfileCoroutine {
    /**
     * 1, the section load (mode 0, the tracked emit, is in UserProfileCoroutineLibraryKinds.kt).
     */
    private val mode: Byte
    private val target: Any?
    private val source: Any?

    constructor(viewModel: InviteViewModel, section: Section) {
        mode = 1
        target = viewModel
        source = section
    }

    /**
     * The receiver is ignored.
     */
    suspend fun invoke(receiver: Any?) {
        loadSection()
    }

    private suspend fun loadSection() {
        val section = source as Section
        val viewModel = target as InviteViewModel
        val canFollow = viewModel.canFollow
        val isFollowing = viewModel.isFollowing
        val sectionId = viewModel.sectionId
        val isOwner = viewModel.isOwner

        val remoteId = InviteViewModel.getAuthRemoteId(section)
        val user = AppSessionManager.instance.currentUser()
        var magazineTarget = section.meta.magazineTarget
        // Without a target in the section info, the current user's magazine with the same section
        // id supplies one.
        if (magazineTarget == null) {
            val id = InviteViewModel.getAuthRemoteId(section)
            val magazine: Magazine? = AppSessionManager.instance.currentUser().findMagazineByRemoteId(id)
            magazineTarget = magazine?.magazineTarget
        }
        viewModel.selectedItem.value = magazineTarget
        sectionId.value = remoteId
        viewModel.title.emit(section.title ?: "")
        viewModel.imageUrl.emit(section.toc.imageUrl)
        viewModel.description.emit(section.toc.description ?: "")

        isOwner.value = section.isCurrentUserId(user.uid)
        isFollowing.value = section.isFollowed
        canFollow.value = section.canAddToHome(user)
        val followButton = viewModel._inviteStatus
        // The states were just updated, so these reads see the section's values.
        val owner = isOwner.value
        val following = isFollowing.value
        val followable = canFollow.value
        // Precedence is owner, then unfollow, then follow. For example, an owner who also follows
        // gets Owner.
        followButton.emit(
            if (owner) FollowStatus.Owner
            else if (following) FollowStatus.Unfollow
            else if (followable) FollowStatus.Follow
            else FollowStatus.None
        )

        viewModel.updateCommentaries(user.uid, section.commentary ?: emptyList())
        val ownsSection = isOwner.value
        viewModel._inviteAction.emit(
            InviteViewModel.getInviteState(
                sectionId.value as String,
                ownsSection,
                viewModel.isEditing.value
            )
        )

        val author = Author()
        author.authorDisplayName = section.meta.authorDisplayName
        author.userid = section.toc.userid
        author.authorImage = section.meta.authorImage
        author.authorUsername = section.meta.authorUsername
        viewModel.author.value = author

        val profile = viewModel.profile
        val repository = viewModel.repository
        // Only the repository call runs on Dispatchers.IO; the result is assigned to profile after
        // the switch back.
        profile.value = withContext(Dispatchers.IO) { repository.loadProfile(remoteId) }
    }
}
