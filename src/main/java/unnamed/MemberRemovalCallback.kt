/*
 * Ends the undo snackbar of a member removal: unless it was undone, the member is removed from the
 * magazine's contributors on the server.
 */
package unnamed

import com.google.android.material.snackbar.Snackbar

class MemberRemovalCallback(val fragment: MagazineContributorsFragment) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        val member = fragment.pendingRemoval ?: return
        fragment.pendingRemoval = null
        val section = fragment.section
        section.removeContributor(section.toc.remoteid, member.userid, null)
    }
}
