/*
 * Reacts to the user session's change events for a profile view, by kind: 24 reloads the
 * magazine lists, and on a change of account (UserLoadedEvent) binds the header to the new one.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

class HoldersHelper(val view: ProfileView, val kind: Byte) : Consumer<Any> {
    override fun accept(event: Any) {
        if (event is UserLoadedEvent) view.profileHeaderView.bindUserProfile(view.context)
        view.loadMagazines(null)
    }
}
