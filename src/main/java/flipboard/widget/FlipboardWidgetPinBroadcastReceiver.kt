/*
 * Receives the launcher's confirmation that the medium widget was pinned, and tells the user.
 */
package flipboard.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import flipboard.app.R

class FlipboardWidgetPinBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Toast.makeText(context, R.string.widget_added_to_home, Toast.LENGTH_SHORT).show()
    }
}
