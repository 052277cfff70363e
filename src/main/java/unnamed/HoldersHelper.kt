/*
 * Reacts to the user session's change events for a profile view, by kind: 24 reloads the
 * magazine lists.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

class HoldersHelper(val view: ProfileView, val kind: Byte) : Consumer<Any> {
    override fun accept(event: Any) {
        view.loadMagazines(null)
    }
}
