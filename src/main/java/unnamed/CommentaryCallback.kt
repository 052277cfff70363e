/*
 * Reacts to a user's session events on a screen (kind 16): when the user starts following a
 * section, a snackbar on the screen's root view confirms it. A burst of follows (a sync or a batch
 * add) shows only the first.
 */
package unnamed

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.google.android.material.snackbar.Snackbar
import flipboard.app.R
import io.reactivex.rxjava3.functions.Consumer

class CommentaryCallback(val rootView: View, val activity: Activity, val session: UserSession, val kind: Byte) : Consumer<Any> {
    private var lastShown = 0L

    override fun accept(event: Any) {
        if (event is SectionChangedAction && event.session === session && event.sectionItem.isFollowed()) {
            val now = SystemClock.elapsedRealtime()
            val burst = now - lastShown < 3000L
            lastShown = now
            if (burst) return
            val message = activity.getString(R.string.section_followed_toast_message, event.sectionItem.getTitleForDisplay())
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show()
        }
    }
}
