/*
 * Saves a feed item's image to the device. saveImageWithPermission asks for the storage write
 * permission and passes the result to SaveImageHandler. saveImage validates the item, logs a
 * save_image usage event and shows a blocking progress dialog. It then resolves the item's largest
 * URL and runs a chain of SaveRunnable, ImageSaveMapper, ShareResultConsumer and ActionHandler,
 * with SaveImageHandler attached at the end.
 */
package unnamed

import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

object ImageSaving {
    val saveImageTag = LogConfig.Companion.create("imageSave")
    /**
     * Requests the storage permission, then saves the item's image
     */
    fun saveImageWithPermission(
        flipboardActivity: FlipboardActivity,
        reference: Section?,
        item: FeedItem
    ) {
        ObservableFactory.subscribe(
            flipboardActivity.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .e(
                    SaveImageHandler(flipboardActivity, item, reference, 1),
                    um.f,
                    um.e,
                    um.e
                )
        )
    }

    /**
     * Save the item's image to the device
     */
    fun saveImage(
        flipboardActivity: FlipboardActivity,
        reference: Section?,
        item: FeedItem
    ) {
        // An invalid image only logs a warning; no usage event is sent and no dialog is shown.
        if (!isValidImage(item)) {
            Logger3.w(
                null, IllegalStateException("Trying to save invalid image")
            )
            return
        }

        val usageEvent =
            UsageEvent.create(UsageEvent.EventAction.save_image, UsageEvent.EventCategory.general)
        // section_id is set only when a reference section is given; the item fields are always
        // sent.
        if (reference != null) {
            usageEvent.set(UsageEvent.CommonEventData.section_id, reference.tocSection.remoteid)
        }
        usageEvent.set(UsageEvent.CommonEventData.item_id, item.idString)
            .set(UsageEvent.CommonEventData.item_type, item.type)
            .set(UsageEvent.CommonEventData.url, item.sourceURL)
            .set(UsageEvent.CommonEventData.display_style, usageDisplayStyle(item))
            .submit()

        val largestUrl = item.largestUrl

        // The dialog is shown only while the activity is running and cannot be cancelled, so the
        // user waits for the chain to finish.
        if (flipboardActivity.isRunning) {
            ProgressDialogFragment().apply {
                setMessage(R.string.save_image_loading)
                indeterminate = true
                cancelable = false
            }.show(flipboardActivity.supportFragmentManager, "saving_image")
        }
        val resolvedUrl = ImageLoader.with(flipboardActivity).apply {
            url = largestUrl
        }.resolveUrl()
        // A null resolved URL becomes an error source carrying a NullPointerException, so the same
        // subscriber chain below still runs and receives an error instead of a value.
        val source = if (resolvedUrl != null) {
            yw6.k(resolvedUrl).q(yg8.b)
                .l(SaveRunnable(ImageLoader.client(), 25))
        } else {
            yw6.g<Any>(NullPointerException("url is null"))
        }
        ObservableFactory.subscribe(
            source
                .l(ImageSaveMapper(item, flipboardActivity, 28))
                .m(ar.a())
                .e(ShareResultConsumer(flipboardActivity, 1), um.f, um.e, um.e)
                .e(ActionHandler(flipboardActivity, 1), um.f, um.e, um.e)
                .f(SaveImageHandler(flipboardActivity, item, reference, 0))
        )
    }
}
