package unnamed

import flipboard.activities.DetailActivity
import flipboard.model.FeedItem

/** The detail screen's "save image": saves the item's image once storage permission is granted. */
class SaveImageTask(val activity: DetailActivity, val item: FeedItem, val kind: Byte) : Action {
    override fun invoke(): Any? {
        ImageSaving.saveImageWithPermission(activity, activity.section, item)
        return Unit
    }
}
