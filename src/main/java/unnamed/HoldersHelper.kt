/*
 * Reacts to the user session's change events for a profile view, by kind: 24 reloads the
 * magazine lists, and on a change of account (UserLoadedEvent) shows the new one, or the signed-out
 * state after a log-out (ProfileView.showAccount); the session's other events (a ProfileRefreshEvent binds the
 * header again) go to MultiRoleAdapter kind 24.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

class HoldersHelper(val view: ProfileView, val kind: Byte) : Consumer<Any> {
    override fun accept(event: Any) {
        if (event is UserLoadedEvent) view.showAccount(event.session.findAccountByService("flipboard"))
        view.loadMagazines(null)
        if (event is UiEvent) MultiRoleAdapter(view, kind).accept(event)
    }
}
