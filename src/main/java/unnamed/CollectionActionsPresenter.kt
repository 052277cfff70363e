/*
 * The actions a collection page puts in its toolbar: a follow button for the collection.
 */
package unnamed

import android.view.View
import flipboard.activities.FlipboardActivity
import flipboard.gui.FollowButton

class CollectionActionsPresenter(val section: Section, val activity: FlipboardActivity?, val from: String) {
    val view: View = FollowButton(activity ?: AppSessionManager.instance.getAppContext()).apply {
        setSection(section)
        setFeedId(section.toc.remoteid)
        this.from = this@CollectionActionsPresenter.from
    }
}
