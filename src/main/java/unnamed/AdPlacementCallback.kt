/*
 * Called when an ad can't be placed in a section's list (kind 21: a brand-safety ad whose
 * insertion range has passed): the ad is dropped so that the next one can be requested.
 */
package unnamed

class AdPlacementCallback(val state: SectionListState, val holder: AdHolder, val kind: Byte) : Action {
    override fun invoke(): Any? {
        if (state.adController.pendingAd === holder) {
            state.adController.pendingAd = null
        }
        return Unit
    }
}
