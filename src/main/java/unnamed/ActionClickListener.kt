/*
 * Handles clicks for two unrelated cases, chosen by the kind byte that each public constructor
 * fixes. Kind 0 passes an action item to its handler and can close the owning dialog. Kind 1 works
 * on a favorites reorder sheet and marks it modified. Its dismissOnClick flag then picks between
 * hiding or removing a section and unhiding a dynamic feed through a server call. That server call
 * shows a loading dialog and reports back to the sheet.
 */
package unnamed

import android.view.View
import flipboard.app.R
import flipboard.io.FavoritesResponseHandler
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The fields are typed Any and cast back in onClick. This works only because the private
 * constructor is reached solely through the two secondary constructors, which pair each kind with
 * matching types.
 */
class ActionClickListener private constructor(val kind: Byte, val state: Any,
                                              val dismissOnClick: Boolean, val section: Any,
                                              val handler: Any): View.OnClickListener {
    constructor(actionHandler: ActionHandler3, item: ActionItem, dismissOnClick: Boolean, dismisser: Dismisser):
            this(0, actionHandler, dismissOnClick, item, dismisser)
    constructor(sheet: FavoritesReorderSheet, dismissOnClick: Boolean, section: Section, feedManager: HomeFeedManager):
            this(1, sheet, dismissOnClick, section, feedManager)

    override fun onClick(view: View) {
        when (kind) {
            0.toByte() -> {
                val actionHandler = state as ActionHandler3
                val item = section as ActionItem
                val dismisser = handler as Dismisser
                actionHandler(item)
                if (dismissOnClick) {
                    dismisser.dialog.dismiss()
                }
            }
            else -> {
                val sheet = state as FavoritesReorderSheet
                val feedSection = section as Section
                val feedManager = handler as HomeFeedManager
                // The sheet is marked modified before any branch, even when a later path does no
                // further work.
                sheet.changed = true

                val activity = sheet.activity
                // In kind 1 this flag selects the hide or remove path rather than closing a
                // dialog.
                if (dismissOnClick) {
                    // Dynamic feeds get a logged event and an action sheet offering permanent
                    // hiding instead of immediate removal.
                    if (feedSection.meta.dynamicFeed) {
                        UsageEvents.createSectionEvent(
                                UsageEvent.EventCategory.general,
                                UsageEvent.EventAction.enter,
                                feedSection
                        ).run {
                            set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.dynamic_home_feed_hide_forever_alert)
                            submit()
                        }
                        val actionSheet = ActionSheet(activity, view)
                        actionSheet.addItem(R.string.hide_permanently, SectionActionListener(sheet, feedSection), true)
                        actionSheet.show()
                    } else if (feedSection.isBoardFeed && !feedSection.isBoardWithoutRoot) {
                        val actionSheet = ActionSheet(activity, view)
                        actionSheet.addOption(activity.getString(R.string.action_sheet_remove_from_home), DispatchingLambda(feedManager, feedSection, 23.toByte()))
                        actionSheet.addOption(activity.getString(R.string.action_sheet_delete_section), SectionActionListener(feedSection, sheet))
                        actionSheet.show()
                    } else {
                        // Any other section is removed from the home feed at once, with no
                        // confirmation.
                        feedManager.removeSection(feedSection)
                    }
                } else {
                    // Unhiding applies only to dynamic feeds, and other sections do nothing
                    // further here.
                    if (feedSection.meta.dynamicFeed) {
                        UsageEvents.createSectionEvent(
                                UsageEvent.EventCategory.general,
                                UsageEvent.EventAction.tap_action,
                                feedSection
                        ).run {
                            set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.dynamic_home_feed_unhide)
                            submit()
                        }
                        // Show the progress dialog, or update the message of the one already shown
                        val loadingText = activity.getString(R.string.loading)
                        Logger3.trace("FlipboardActivity:showProgressDialog")
                        val progressDialog = activity.progressDialog
                        // An existing progress dialog is reused and only its message is replaced,
                        // so a second dialog is never stacked.
                        if (progressDialog != null) {
                            progressDialog.message = loadingText
                            val dialog = progressDialog.dialog as android.app.ProgressDialog?
                            dialog?.setMessage(loadingText)
                        } else {
                            val newDialog = ProgressDialogFragment()
                            activity.progressDialog = newDialog
                            newDialog.message = loadingText
                            newDialog.setCancelable(true)
                            newDialog.dismissOnTouchOutside = true
                            // A new dialog is stored on the activity first and then shown by a
                            // task posted with zero delay, which runs on a later pass of the UI
                            // handler.
                            val task = LoadingDialogRunnable(activity, 1.toByte())
                            activity.pendingDialogRunnable = task
                            activity.flipboardApp.postDelayed(task, 0L)
                        }
                        // The favorites update is sent with the section's remote id, its response
                        // is checked, results arrive on the main thread, and the subscription is
                        // bound to the sheet's lifecycle.
                        val observable = LifecycleBinder.bind(
                                DeviceUtils.flapClient(AppSessionManager.instance).updateFavorites(listOf(feedSection.toc.remoteid))
                                        .doOnNext(FavoritesResponseHandler.FAVORITES_CHECK)
                                        .observeOn(AndroidSchedulers.mainThread()),
                                sheet.contentView
                        )
                        val callback = SubscriberCallback(sheet, 0.toByte())
                        // A NullPointerException from subscribing is rethrown as is. Any other
                        // throwable is wrapped before being rethrown.
                        try {
                            observable.subscribe(callback)
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            throw NullPointerException("Actually not, but can't throw other exceptions due to RS").apply { initCause(e) }
                        }
                    }
                }
            }
        }
    }
}
