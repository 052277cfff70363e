/*
 * Reacts to a user's session events on a screen (kind 16): when the user starts following a
 * section, a snackbar on the screen's root view confirms it. A burst of follows (a sync or a batch
 * add) shows only the first. Kind 8 takes the reply of removing a contributor from a magazine: a
 * failure is shown on the activity.
 */
package unnamed

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.google.android.material.snackbar.Snackbar
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.Magazine
import io.reactivex.rxjava3.functions.Consumer

class CommentaryCallback(val rootView: View?, val activity: Activity, val session: UserSession?, val kind: Byte) : Consumer<Any>, ResultCallback, FlapListener {
    private var lastShown = 0L
    var magazine: Magazine? = null
    var section: Section? = null

    constructor(magazine: Magazine, section: Section, activity: FlipboardActivity, kind: Byte) : this(null, activity, null, kind) {
        this.magazine = magazine
        this.section = section
    }

    override fun accept(event: Any) {
        if (event is SectionChangedAction && event.session === session && event.sectionItem.isFollowed()) {
            val now = SystemClock.elapsedRealtime()
            val burst = now - lastShown < 3000L
            lastShown = now
            if (burst) return
            val message = activity.getString(R.string.section_followed_toast_message, event.sectionItem.getTitleForDisplay())
            Snackbar.make(rootView!!, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onResult(error: Any?, window: Any?) {
        if (error != null) onError(error.toString())
    }

    override fun onSuccess(result: Map<*, *>?) {
        // The contributor has already left the section's commentary (RemovalCallback).
    }

    override fun onError(message: String?) {
        ToastUtils.showError(R.string.something_wrong_error_message, activity)
    }
}
