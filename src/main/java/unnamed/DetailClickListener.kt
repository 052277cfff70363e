/*
 * Handles clicks on the detail screen, with kind choosing the action: 0 goes back, 1 opens reader
 * mode, and any other value shows an overflow action sheet. Reader mode builds a dialog from the
 * activity's web content, subscribes to reader events alongside that dialog's destroy events, then
 * logs a tap usage event. The action sheet offers only the actions that the current item, section
 * and launch context allow.
 */
package unnamed

import android.os.Bundle
import android.view.View

import flipboard.activities.DetailActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

class DetailClickListener(val activity: DetailActivity, val kind: Byte) : View.OnClickListener {
   override fun onClick(view: View) {
      var url: String? = null
      when (kind.toInt()) {
         0 -> {
            activity.onBackPressed()
            return
         }
         1 -> {
            // The view is marked as logged first, even when no web content exists.
            activity.hasLoggedView = true
            val webContent = activity.webContent
            if (webContent != null) {
               val section = webContent.section
               val item = webContent.item
               val owner = webContent.activity
               val launchedFromInside = owner.launchedByFlipboard
               // A partner id is passed only when the owning activity was opened from a partner.
               val partnerId = if (owner.openedFromSeneca) owner.navFrom else null
               // The dialog is created and shown only when both the item id and the section are
               // known; its settings travel as fragment arguments under these keys.
               if (item?.id != null && section != null) {
                  val readerDocument = webContent.readerDocument
                  val readerHtml = webContent.readerHtml
                  val id = item.id
                  val remoteid = section.toc.remoteid
                  val dialog = ReaderDialog()
                  val bundle = Bundle()
                  bundle.putParcelable("reader_document", readerDocument)
                  bundle.putString("reader_html", readerHtml)
                  bundle.putBoolean("argument_launched_from_inside_flipboard", launchedFromInside)
                  bundle.putString("argument_partner_id", partnerId)
                  bundle.putString("argument_item_id", id)
                  bundle.putString("argument_section_id", remoteid)
                  dialog.arguments = bundle
                  webContent.readerDialog = dialog
                  dialog.show(owner.supportFragmentManager, "reader_view_fragment")
               }
               val stream = ReaderEventHub.shared.stream
               val handler = ReaderEventHandler(webContent, 0.toByte())
               val emptyConsumer = RxActions.emptyConsumer
               val emptyAction = RxActions.emptyAction
               // Each reader event passes through the mode-0 handler as a side effect, then the
               // stream is filtered by the mode-1 handler.
               val filtered = stream.doOnNext(handler)
                  .filter(ReaderEventHandler(webContent, 1.toByte()))
               val readerDialog = webContent.readerDialog
               if (readerDialog != null) {
                  val lifecycleEvents = readerDialog.lifecycleSubject
                  val lifecycle = lifecycleEvents
                  val event = FragmentLifecycleEvent.DESTROY
                  if (event == null) {
                     throw NullPointerException("event == null")
                     return
                  }
                  val destroyed = lifecycle.filter { it == event }
                  // The filtered stream is combined with the dialog's DESTROY events and subscribed
                  // with an observer that does nothing, so the work happens in the handlers.
                  filtered.takeUntil(destroyed).subscribe(EmptyObserver(0))
               }
            }
            val item = activity.item
            // The usage event is submitted whenever an item exists, whether or not reader content
            // was found.
            if (item != null) {
               val event = UsageEvents.createItemEvent(
                  UsageEvent.EventCategory.general,
                  UsageEvent.EventAction.tap_action,
                  activity.section,
                  item,
                  item.service,
                  -1
               )
               event.set(UsageEvent.CommonEventData.nav_from, "detail")
               event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.reader_mode)
               event.submit()
            }
            return
         }
         else -> {
            val sheet = ActionSheet(activity, view)
            val item = activity.item
            val webContent = activity.webContent
            val sourceUrl = webContent?.sourceUrl
            // Prefers the web content's source URL and falls back to the item's; a null or blank
            // URL omits the web action.
            if (webContent != null && sourceUrl != null) {
               url = sourceUrl
            } else if (item != null) {
               url = item.sourceURL
            }
            if (url != null && !url.isBlank()) {
               sheet.addItem(R.string.view_on_web_popover, ViewOnWebTask(activity, url, item), true)
            }
            if (item != null) {
               // Saving images requires both the activity's canSaveImages flag and an item with a
               // savable image.
               if (activity.canSaveImages && item.availableImage != null) {
                  sheet.addItem(R.string.save_image_to_device, SaveImageTask(activity, item, 21.toByte()), true)
               }
               val section = activity.section
               // Mute and flag actions need a section and are hidden when opened from a briefing;
               // mute also needs a mutable item, or a signed-in user in a section that supports
               // muting.
               if (section != null) {
                  if (!activity.openedFromBriefing) {
                     if (item.canMute || AppSessionManager.instance.currentAccount.isLoggedIn() && section.isCustomizable()) {
                        sheet.addItem(R.string.show_less_like_this, DetailActionTask(activity, item, section, 0.toByte()), true)
                     }
                  }
                  if (!activity.openedFromBriefing) {
                     sheet.addItem(R.string.flag_inappropriate, DetailActionTask(activity, item, section, 1.toByte()), true)
                  }
               }
            }
            // The sheet is shown even when no action was added.
            sheet.show()
            return
         }
      }
   }
}
