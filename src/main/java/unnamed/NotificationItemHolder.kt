/*
 * The row of a notification item: the base notification row, with no parts hidden or added.
 */
package unnamed

import android.view.ViewGroup
import flipboard.activities.FlipboardActivity

class NotificationItemHolder(activity: FlipboardActivity, parent: ViewGroup) : NotificationViewHolder(activity, parent)
