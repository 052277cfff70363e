/*
 * Magazine contributor invites received in feed updates, by section remote id.
 */
package unnamed

import flipboard.model.Invite

class InviteCache {
    val invites = HashMap<String, Invite>()

    companion object {
        @JvmField
        val instance = InviteCache()
    }
}
