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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

object ImageSaving {
    @JvmField
    val saveImageTag: FlipLogger = FlipLogger.forName("imageSave")
    private fun isValidImage(item: FeedItem) = item.availableImage != null

    /**
     * Requests the storage permission, then saves the item's image
     */
    @JvmStatic
    fun saveImageWithPermission(
        flipboardActivity: FlipboardActivity,
        reference: Section?,
        item: FeedItem
    ) {
        ObservableFactory.subscribe(
            flipboardActivity.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .doOnNext(SaveImageHandler(flipboardActivity, item, reference, 1))
        )
    }

    /**
     * Save the item's image to the device
     */
    @JvmStatic
    fun saveImage(
        flipboardActivity: FlipboardActivity,
        reference: Section?,
        item: FeedItem
    ) {
        // An invalid image only logs a warning; no usage event is sent and no dialog is shown.
        if (!isValidImage(item)) {
            saveImageTag.warn("%-E", IllegalStateException("Trying to save invalid image"))
            return
        }

        val usageEvent =
            UsageEvent.create(UsageEvent.EventAction.save_image, UsageEvent.EventCategory.general)
        // section_id is set only when a reference section is given; the item fields are always
        // sent.
        if (reference != null) {
            usageEvent.set(UsageEvent.CommonEventData.section_id, reference.toc.remoteid)
        }
        usageEvent.set(UsageEvent.CommonEventData.item_id, item.idString)
            .set(UsageEvent.CommonEventData.item_type, item.type)
            .set(UsageEvent.CommonEventData.url, item.sourceURL)
            .set(UsageEvent.CommonEventData.display_style, DisplayStyleHelper.getDisplayStyle(item))
            .submit()

        val largestUrl = item.largestUrl

        // The dialog is shown only while the activity is running and cannot be cancelled, so the
        // user waits for the chain to finish.
        if (flipboardActivity.fragmentsReady) {
            ProgressDialogFragment().apply {
                setMessage(R.string.save_image_loading)
                indeterminate = true
                cancelable = false
            }.show(flipboardActivity.supportFragmentManager, "saving_image")
        }
        val resolvedUrl = ImageLoader.with(flipboardActivity).apply {
            fallbackUrl = largestUrl
        }.url
        // A null resolved URL becomes an error source carrying a NullPointerException, so the same
        // subscriber chain below still runs and receives an error instead of a value.
        val source = if (resolvedUrl != null) {
            Observable.just(resolvedUrl).subscribeOn(Schedulers.io())
                .map(BitmapFetchFunction(ImageLoader.getFetcher(), 25))
        } else {
            Observable.error<Any>(NullPointerException("url is null"))
        }
        ObservableFactory.subscribe(
            source
                .map(ImageSaveMapper(item, flipboardActivity, 28))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ShareResultConsumer(flipboardActivity, 1))
                .doOnNext(SavingDialogDismisser(flipboardActivity))
                .doOnError(SaveImageHandler(flipboardActivity, item, reference, 0))
        )
    }
}
