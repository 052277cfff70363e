package unnamed

import flipboard.model.UserState

/** Mutes (mute = true) or unmutes the authors with the given ids in the session's user state. */
class MuteStateChange(val session: UserSession, val authorIds: List<String>, val mute: Boolean, val kind: Byte) : StateChange {
    override fun applyChange(): Boolean {
        val muted = session.userState?.state?.data?.getMutedAuthors() ?: return false
        if (!mute) {
            return muted.removeAll { it.authorID in authorIds }
        }
        val added = authorIds.filter { id -> muted.none { it.authorID == id } }
        added.forEach { id -> muted.add(UserState.MutedAuthor().apply { authorID = id }) }
        return added.isNotEmpty()
    }
}
