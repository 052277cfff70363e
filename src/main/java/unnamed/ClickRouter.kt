/*
 * Routes one View click to one of many unrelated actions, picked by the byte kind fixed at
 * construction and applied to target, which each branch casts to the type it expects. Branches
 * forward to a method or callback on the target, start an activity, log a usage event, or edit a
 * list. The kind and target must be paired: a target of the wrong type throws ClassCastException
 * on click. Every kind not matched by a branch reloads the target.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import flipboard.activities.AccountLoginActivity
import flipboard.activities.FirstLaunchCoverActivity
import flipboard.activities.FlipboardActivity
import flipboard.activities.FlipboardLocalTvActivity
import flipboard.activities.LaunchActivity
import flipboard.activities.ManageBlockedUsersActivity
import flipboard.activities.MuteActivity
import flipboard.activities.TopicPickerActivity
import flipboard.app.R
import flipboard.daydream.FlipboardDream
import flipboard.gui.board.BoardCreatorView
import flipboard.gui.board.BoardsRecyclerView
import flipboard.gui.search.SearchPhoneActivity
import flipboard.gui.section.AttributionTablet
import flipboard.model.TopicInfo
import flipboard.toolbox.usage.UsageEvent

/** Shared click listener; [kind] selects which action is run against [target]. */
class ClickRouter(val target: Any, val kind: Byte) : View.OnClickListener {
    /**
     * Kind is widened to Int before matching, so a negative byte never equals a branch value and
     * goes to the else branch.
     */
    override fun onClick(view: View) {
        when (kind.toInt()) {
            // Opens the tablet's item inside the tablet's section, using the activity resolved
            // from the tablet and tagging the open with "layout_button".
            0  -> {
                val tablet = target as AttributionTablet
                val activity = ToastUtils.activityOf(tablet)
                val launcher = ActionRequest(activity, tablet.section, "layout_button", false)
                ItemActions.open(launcher, ItemTarget(tablet.item, false))
            }
            // Forwards the click to the video item view's own performClick.
            1  -> (target as AutoplayVideoItemView).performClick()
            // The panel itself, not the clicked view, is passed to its search callback.
            2  -> (target as BagBoardSourcesPanel).onSearchClicked.invoke(target)

            3  -> {
                val t = target as BoardCreatorView
                val searchText = t.searchInput
                // While a search is pending, a click clears the input; otherwise it moves focus to
                // the input.
                if (t.searchPending) {
                    searchText.setText(null)
                } else {
                    ToastUtils.focusInput(searchText)
                }
            }
            4 -> {
                (target as DismissableDialog).dismiss()
            }
            5 -> {
                val t = target as BoardsRecyclerView
                val callback = t.onBoardClick
                if (callback != null) {
                    // Runs only when a board callback is set; the clicked view's tag must then
                    // hold the board's TopicInfo, since a null tag throws on !! and a tag of
                    // another type fails the cast.
                    val info = view.tag!!
                    callback.invoke(info as TopicInfo)
                }
            }
            6 -> {
                val t = target as Presenter
                t.handleClick()
            }
            7 -> {
                val t = target as SearchInputController
                val input = t.searchInput
                // A controller with no input ignores the click.
                if (input != null) {
                    val searchText = input.text
                    // If the clicked view holds focus, focus moves to the search input before the
                    // text is cleared and the controller is reset.
                    if (view.hasFocus()) {
                        t.searchInput!!.requestFocus()
                    }
                    searchText?.clear()
                    t.reset()
                }
            }
            8 -> {
                val t = target as ConstructedNativeAdView
                val item = t.adItem
                val flintAd = item.flintAd
                // The floater is dismissed at the ad's position only when the item carries a flint
                // ad and a dismiss listener is set, and that listener must be a
                // FloaterDismissHandler.
                if (flintAd != null) {
                    val pos = flintAd.position

                    val dismissListener = t.floaterDismissListener
                    if (dismissListener != null) {
                        (dismissListener as FloaterDismissHandler).dismissAt(pos)
                    }
                }
            }
            9 -> {
                val tc = target as DiscoveryTabController
                val activity = tc.activity
                val i = Intent(activity, SearchPhoneActivity::class.java)
                activity.startActivity(i)
                // Passing 0 for both animations makes the search screen appear with no transition.
                activity.overridePendingTransition(0, 0)
            }
            10 -> {
                val t = target as ScreenController
                t.onClicked()
            }
            11 -> {
                val t = target as GenericWebViewFragment
                val activity = t.activity
                // A fragment with no activity opens nothing.
                if (activity != null) {
                    ComposeLogger.openChat(activity, "detail")
                }
            }
            12 -> {
                val t = target as FirstLaunchCoverActivity
                // An exit event of type "cover", marked successful, is always submitted before
                // navigating on to login or the topic picker.
                val event = UsageEvent.create(UsageEvent.EventAction.exit, t.eventCategory.value as UsageEvent.EventCategory)
                event.set(UsageEvent.CommonEventData.type, "cover")
                event.set(UsageEvent.CommonEventData.success, 1)
                event.set(UsageEvent.CommonEventData.method, UsageEvent.MethodEventData.unknown)
                event.set(UsageEvent.CommonEventData.nav_from, t.navFromSource)
                event.set(UsageEvent.CommonEventData.partner_id, t.usagePartnerId)
                event.submit()
                if (FlipboardLoginTracker.shouldShowLogin()) {
                    // A null nav source is passed to the login screen as an empty string.
                    val navFrom = t.navFromSource ?: ""
                    // The login screen gets a ClickHandler built with the same nav source and this
                    // activity.
                    AppEvent.startLogin(AccountLoginActivity.Companion, t, navFrom, null, true, true, false, 123, ClickHandler(navFrom, t, 5.toByte()))
                } else {
                    t.startActivity(Intent(t, TopicPickerActivity::class.java))
                }
            }
            13 -> {
                val t = target as FlipboardDream
                var intent = Intent(t, LaunchActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK puts the launch screen in its own task, and the dream
                // finishes right after starting it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                t.startActivity(intent)
                t.finish()
            }
            14 -> {
                val t = target as FlipboardLocalTvActivity
                t.finish()
            }
            15 -> {
                val t = target as FollowDiscoveryItemView
                val onFollow = t.onFollow
                // The follow callback receives the item view; with no callback set the click does
                // nothing.
                if (onFollow != null) {
                    onFollow.invoke(t)
                }
            }
            16 -> {
                val t = target as FollowersListController
                // Opens a share chooser prefilled with the invite email subject and body.
                SocialHelper.startShareIntent(t.context, t.inviteEmailSubject.value, t.inviteEmailBody.value, null)
            }
            17 -> {
                val t = target as GenericItemViewHolder
                val items = t.genericItem
                val link = items.sectionLink
                // Items without a section link ignore the click; otherwise the link opens through
                // the view holder's action handler.
                if (link != null) {
                    FeedActions.openLink(t.actionHandler, link)
                }
            }
            18 -> {
                val t = target as GroupHeaderItem
                val actions = t.actions
                val header = t.groupHeaderItem as GroupHeader
                val group = header.group
                val title = group.title
                val item = group.primary.item
                val optOutSectionLink = item.optOutSectionLink
                // The opt-out dialog appears only when the group has a title and its primary item
                // has an opt-out link.
                if (title != null && optOutSectionLink != null) {
                    OptOutActions.confirmOptOut(actions.activity, actions.section, item, optOutSectionLink, title)
                }
            }
            19 -> {
                val t = target as PackageHiddenViewHolder
                val actions = t.content as FeedActions
                val activity = actions.activity
                // MuteActivity is started for a result, which is delivered to a
                // FeedActionsCallback of kind 0 holding these feed actions.
                activity.startActivityWithCallback(Intent(activity, MuteActivity::class.java), 23423, FeedActionsCallback(actions, 0.toByte()), null)
            }
            20 -> {
                val t = target as HomeCarouselPresenter
                // The "edit_home" tap is logged before the reorder sheet opens.
                val event = UsageEvent.create(UsageEvent.EventAction.tap_action, UsageEvent.EventCategory.general)
                event.set(UsageEvent.CommonEventData.type, "edit_home")
                event.submit()
                FavoritesReorderSheet(t.activity, UsageEvent.MethodEventData.home_carousel, null).show()
            }
            21 -> {
                val t = target as ImageItemViewHolder
                val items = t.imageItem
                val link = items.sectionLink
                if (link != null) {
                    FeedActions.openLink(t.actionHandler, link)
                }
            }
            22 -> {
                val t = target as FlipboardActivity
                val i = Intent()
                // Opens the system app-details settings screen; the "package" URI built from this
                // activity's package name selects the app shown.
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                i.setData(Uri.fromParts("package", t.getPackageName(), null))
                t.startActivity(i)
            }
            23 -> {
                val t = target as StoryboardVideoView
                StoryboardVideoView.playVideo(t)
            }
            24 -> {
                val t = target as CallbackDispatcher3
                // Passes the clicked view on to the dispatcher.
                t.invoke(view)
            }
            25 -> {
                val t = target as ListAdapterState
                // Clears the selection, removes the item and notifies the adapter so the list
                // redraws without it.
                t.selectedItem = null
                t.adapter.remove(t.item)
                t.adapter.notifyDataSetChanged()
            }
            26 -> {
                val t = target as CustomFeedHost
                val link = t.profile
                // Opens the profile link tagged with "profile".
                LinkHelper.openLink(link, true, "profile")
            }
            27 -> {
                val t = target as MagazineCoverItem
                val actions = t.actions
                // Opens the feed for the remote id of the magazine's table-of-contents section,
                // tagged with "magazine_cover".
                LinkHelper.openFeed(actions.activity, actions.section.toc.remoteid, "magazine_cover")
            }
            28 -> {
                val t = target as ManageBlockedUsersActivity
                // Shows a tooltip anchored to the clicked view about the empty block list;
                // keepOpen is set before show.
                val tooltip = Tooltip(t, view, TooltipPosition.VERTICAL, false, null, R.string.block_list_empty_tooltip, false, null, null)
                tooltip.keepOpen = true
                tooltip.show()
            }
            29 -> {
                // Help on the service login form opens the help chat.
                ComposeLogger.openChat(target as FlipboardActivity, "service_login")
            }
            else -> {
                // Every kind not matched above, including negative ones, lands here, so the target
                // must be Reloadable.
                val t = target as Reloadable
                t.reload()
            }
        }
    }
}
