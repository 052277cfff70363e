/*
 * Reloads all notification tabs when the notifications screen's refresh button is tapped.
 */
package unnamed

import android.view.View

class NotificationRefreshClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        NotificationRepository.instance.refresh()
    }
}
