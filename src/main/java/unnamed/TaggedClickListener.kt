/*
 * Routes one click to one of eight actions chosen by the kind byte, and casts the shared target to
 * the type that branch expects. Each branch uses only its target and the clicked view. The same
 * class therefore serves suggested tiles, back buttons, topic chips, video items and the button
 * that clears history. If the target's type does not match its kind, the cast fails with a
 * ClassCastException.
 */
package unnamed

import android.view.View
import flipboard.activities.TvVideoActivity
import flipboard.app.R
import flipboard.gui.board.TopicPickerCloud
import flipboard.model.TopicInfo
import flipboard.toolbox.usage.UsageEvent

class TaggedClickListener(val target: Any, val kind: Byte) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> {
                val binder = target as TileItemBinder
                val tileView = binder.view
                val suggestedSection = tileView.suggestedSection
                val tileItem = tileView.tileItem
                // Navigation happens only when the tile has both an item and a section; otherwise
                // the click does nothing.
                if (tileItem != null && suggestedSection != null) {
                    val forSection = SectionNavigator(suggestedSection)
                    val context = view.context
                    val navFrom = binder.origin
                    val parentSection = binder.section
                    // Passes the parent section's remote id when there is a parent and null
                    // otherwise, with the tile item's id as the last argument.
                    SectionNavigator.startSection(
                        forSection,
                        context,
                        navFrom,
                        if (parentSection != null) parentSection.toc.remoteid else null,
                        tileItem.id,
                        null,
                        null,
                        0
                    )
                }
            }
            1 -> {
                val screen = target as View
                ToastUtils.findActivity(screen).onBackPressed()
            }
            2 -> {
                val topicCloud = target as TopicPickerCloud
                val pickerList = topicCloud.topicPickerList
                if (pickerList != null) {
                    // The topic is read from the view's tag, so the chip must be tagged with its
                    // TopicInfo before it is clicked.
                    val topicInfo = view.tag as TopicInfo
                    // The toggle result becomes the topic's selected flag before listeners are
                    // told. Listeners therefore see the updated topic, and the view's own selected
                    // state is set last.
                    topicInfo.isSelected = pickerList.toggle(topicInfo)
                    val onSelectedTopicsChangedListener = topicCloud.onSelectedTopicsChangedListener
                    if (onSelectedTopicsChangedListener != null) {
                        val topics = pickerList.selectedTopics
                        (onSelectedTopicsChangedListener as TopicSelectionListener).onTopicsChanged(topics, topicInfo)
                    }
                    view.setSelected(topicInfo.isSelected)
                }
            }
            3 -> {
                val tvVideoActivity = target as TvVideoActivity
                tvVideoActivity.finish()
            }
            4 -> {
                val stateHolder2 = target as Presenter
                stateHolder2.handleClick()
            }
            5 -> {
                val videoComponent = target as VideoComponent
                videoComponent.handleClick(true)
            }
            6 -> {
                val videoHolder = target as VideoItemViewHolder
                // videoItem is a lateinit property; reading it before it is set throws
                val sectionLink = videoHolder.videoItem.sectionLink
                // Items without a section link ignore the click.
                if (sectionLink != null) {
                    SectionLinks.open(videoHolder.activity, sectionLink)
                }
            }
            else -> {
                // Every kind other than 0 to 6 ends up here and treats the target as the history
                // screen.
                val historyScreen = target as ViewHistoryScreen
                val context = view.context
                val viewHistoryDatabase = historyScreen.database
                val historyAction = ViewHistoryAction(historyScreen, 3.toByte())
                // The tap is logged before the confirmation dialog opens, so it is recorded even
                // if the user then cancels.
                val create = UsageEvent.create(
                    UsageEvent.EventAction.tap_action,
                    UsageEvent.EventCategory.general
                )
                create.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.clear_view_history)
                create.set(UsageEvent.CommonEventData.nav_from, "layout_nav_bar")
                create.submit()
                // Cancel only closes the dialog; the positive button passes the history action and
                // the screen's database to the dialog handler.
                AlertBuilder(
                    context,
                    0
                )
                    .setTitle(R.string.clear_history_confirm_title)
                    .setMessage(R.string.clear_history_confirm_message)
                    .setNegativeButton(R.string.cancel_button, null)
                    .setPositiveButton(
                        R.string.compose_settings_clear_msg,
                        DialogClickHandler3(historyAction, viewHistoryDatabase, 8.toByte())
                    )
                    .show()
            }
        }
    }
}
