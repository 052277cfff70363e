/*
 * Confirms blocking a user: the positive button starts the prepared block request.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

class BlockUserDialogListener(val request: Observable<*>) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        request.subscribe(IgnoringObserver(0))
    }
}
