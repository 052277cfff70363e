/*
 * A constructor-chosen mode byte selects the path, and source and target hold different types per
 * mode and are cast back on use. Mode 0 loads a count into the caller's shared IntRef, emits
 * target to the collector and can also publish a TrackedValue. Mode 1 fills the view model's flows
 * from the section, derives the follow button and header from the updated state, and finally loads
 * the profile on the IO dispatcher.
 */
package unnamed

import flipboard.model.Author
import flipboard.model.Magazine

/**
 * Suspending block with two modes: emitting a tracked value to a collector,
 * or filling a [ProfileViewModel] from a [ProfileSection].
 */
class UserProfileCoroutine {
    /**
     * 0 selects the tracked emit, and any other value selects the section load; the casts in each
     * path rely on the matching constructor.
     */
    private val mode: Byte
    private val target: Any?
    private val source: Any?
    private var counter: IntRef? = null
    private var notify: Boolean = false

    constructor(counter: IntRef, tracker: ValueTracker, value: Any?, notify: Boolean) {
        mode = 0
        this.counter = counter
        source = tracker
        target = value
        this.notify = notify
    }

    constructor(viewModel: ProfileViewModel, section: ProfileSection) {
        mode = 1
        target = viewModel
        source = section
    }

    /**
     * In mode 0 the receiver must be an ItemCollector; in the other mode it is ignored.
     */
    suspend fun invoke(receiver: Any?) {
        if (mode == 0.toByte()) {
            emitTracked(receiver as ItemCollector)
        } else {
            loadSection()
        }
    }

    private suspend fun emitTracked(collector: ItemCollector) {
        val tracker = source as ValueTracker
        val counter = this.counter as IntRef
        // The shared counter is written before the emit, so the caller's IntRef holds the new
        // count while the collector runs.
        counter.element = (tracker.countLoader().load() as Number).toInt()
        collector.emit(target)
        if (notify) {
            // A null target is hashed as 0. tryEmit does not suspend, unlike the emit above.
            tracker.events.tryEmit(TrackedValue(target?.hashCode() ?: 0, counter.element, target))
        }
    }

    private suspend fun loadSection() {
        val section = source as ProfileSection
        val viewModel = target as ProfileViewModel
        val canFollow = viewModel.canFollow
        val isFollowing = viewModel.isFollowing
        val sectionId = viewModel.sectionId
        val isOwner = viewModel.isOwner

        val remoteId = ProfileViewModel.sectionIdOf(section)
        val user = AppSessionManager.instance.currentUser
        var magazineTarget = section.sectionInfo().magazineTarget
        // Without a target in the section info, the current user's magazine with the same section
        // id supplies one.
        if (magazineTarget == null) {
            val id = ProfileViewModel.sectionIdOf(section)
            val magazine: Magazine? = AppSessionManager.instance.currentUser.findMagazine(id)
            magazineTarget = magazine?.magazineTarget
        }
        viewModel.magazineTarget.value = magazineTarget
        sectionId.value = remoteId
        viewModel.title.emit(section.title() ?: "")
        viewModel.imageUrl.emit(section.meta.imageUrl)
        viewModel.description.emit(section.meta.description ?: "")

        isOwner.updateState(null, section.isOwnedBy(user.uid))
        isFollowing.updateState(null, section.isFollowing())
        canFollow.updateState(null, section.canFollow(user))
        val followButton = viewModel.followButton
        // The states were just updated, so these reads see the section's values.
        val owner = isOwner.value as Boolean
        val following = isFollowing.value as Boolean
        val followable = canFollow.value as Boolean
        // Precedence is owner, then unfollow, then follow. For example, an owner who also follows
        // gets Owner.
        followButton.emit(
            if (owner) FollowButtonState.Owner
            else if (following) FollowButtonState.Unfollow
            else if (followable) FollowButtonState.Follow
            else FollowButtonState.None
        )

        viewModel.updateContributors(user.uid, section.contributors ?: emptyList())
        val ownsSection = isOwner.value as Boolean
        viewModel.header.emit(
            ProfileViewModel.headerStateOf(
                sectionId.value as String,
                ownsSection,
                viewModel.isEditable.value as Boolean
            )
        )

        val author = Author()
        author.authorDisplayName = section.sectionInfo().authorDisplayName
        author.userid = section.meta.userid
        author.authorImage = section.sectionInfo().authorImage
        author.authorUsername = section.sectionInfo().authorUsername
        viewModel.author.updateState(null, author)

        val profile = viewModel.profile
        val repository = viewModel.repository
        // Only the repository call runs on Dispatchers.IO; the result is assigned to profile after
        // the switch back.
        profile.value = withContext(Dispatchers.IO) { repository.loadProfile(remoteId) }
    }
}
