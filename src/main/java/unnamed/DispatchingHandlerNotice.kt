/*
 * Runs once the smart magazines have loaded, by kind: 5 shows the profile's magazine lists
 * (ProfileView.showMagazines).
 */
package unnamed

import flipboard.model.Magazine
import flipboard.model.TocSection
import io.reactivex.rxjava3.functions.Action

class DispatchingHandlerNotice(
    val view: ProfileView,
    val ownedMagazines: List<Magazine>,
    val contributorMagazines: List<Magazine>,
    val smartMagazines: ValueRef<List<TocSection>>,
    val scrollToRemoteId: String?,
    val kind: Byte
) : Action {
    override fun run() {
        ProfileView.showMagazines(view, ownedMagazines, contributorMagazines, smartMagazines, scrollToRemoteId)
    }
}
