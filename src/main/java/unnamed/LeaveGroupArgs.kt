/*
 * What leaving a community group is asked with: where it was asked from (navFrom), the view the leave request is
 * bound to (owner), and what to do with the section's membership once the request is done.
 */
package unnamed

import android.view.View

class LeaveGroupArgs(val navFrom: String?, val owner: View, val callback: (Boolean) -> Unit) {
    fun onResult(isMember: Boolean) {
        callback(isMember)
    }
}
