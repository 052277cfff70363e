/*
 * Handles a view click by running one of many actions, picked by the `kind` byte fixed at
 * construction. `target` and `data` are cast to whatever types that action needs. Each branch
 * reads state from those two objects and hands off to navigation, ad, dialog, coroutine or
 * list-editing helpers. No state is kept between clicks except what a branch changes on its own
 * objects. If the kind and the argument types don't match, the click fails with a
 * ClassCastException when it runs, not when the handler is built.
 */
package unnamed

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import flipboard.activities.AccountLoginActivity
import flipboard.activities.FlipboardActivity
import flipboard.activities.JsonExplorerActivity
import flipboard.app.R
import flipboard.gui.CarouselView
import flipboard.gui.section.item.AudioView
import flipboard.model.Ad
import flipboard.model.Commentary
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.service.FlipboardUrlHandler
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * `target` and `data` have no fixed meaning. Each branch below defines it, so a caller must pass
 * exactly the pair of types that the matching kind casts to.
 */
open class ClickOutHandler(val target: Any?, val data: Any?, val kind: Byte) : View.OnClickListener {

    /**
     * Puts the Section into `data` and the other object into `target`. Branches that read `data as
     * Section` depend on this, for example kinds 0, 3, 7, 11 and 13.
     */
    constructor(section: Section, target: Any?, kind: Byte) : this(target, section, kind)

    /**
     * `clickedView` is read only by kinds 17 and 22; every other branch ignores it.
     */
    override fun onClick(clickedView: View?) {
        // The Byte is widened to Int so it can match the integer literals. Any other value,
        // including negative bytes and values above 28, goes to the else branch.
        when (kind.toInt()) {
            0 -> run {
                val audioView = target as AudioView
                val section = data as Section
                // Nothing starts unless the audio view has a valid audio item. The task is
                // launched in the lifecycle scope of the activity that hosts the view.
                val audioItem = audioView.validAudioItem
                if (audioItem != null) {
                    ToastUtils.activityOf(audioView).lifecycleScope.launch {
                        FlowUtils.playbackController(audioView.context).run { if (currentId == audioItem.meta.id && isPlayerPlaying) pause() else play(audioItem, section) } }
                }
            }
            1 -> run {
                val adsFragment = target as MagazineViewHolder
                val adView = data as BagBoardSourcesPanel
                // Does nothing if the holder has no source bound. Otherwise it flips the selection
                // and shows the check view only when selected; INVISIBLE keeps its layout space.
                // It then reports every selected panel item.
                adsFragment.target?.also { settings ->
                    settings.selected = !settings.selected
                    (adsFragment.coverView.getValue(adsFragment, MagazineViewHolder.delegatedProperties[3]) as View).visibility =
                        if (settings.selected) View.VISIBLE else View.INVISIBLE
                    // The filter casts each panel item to BagBoardSourceItem, so every item in the
                    // panel must be of that type.
                    adView.onSourceSelected.invoke(adView.items.filter { s -> (s as BagBoardSourceItem).selected })
                }
            }
            2 -> run {
                val v = target as CarouselView
                val link = data as FeedSectionLink
                SectionNavigator.forLink(link).open(v.context, "franchise_more")
            }
            3 -> run {
                val groupView = target as CommunityJoinButton
                val groupId = groupView.groupId
                val activity = groupView.activity
                val section = data as Section
                // There are three outcomes. With pending account details, the login flow runs
                // first and gets a MagazineActionCallback. A member gets a leave confirmation
                // dialog. Anyone else gets the join sheet.
                if (AuthFlow.hasPendingAccountDetails()) {
                    AppEvent.startLogin(AccountLoginActivity.Companion, activity, "group", null, false, false, false, 1337,
                        { result -> if ((result as SignInResult).success) groupView.button.performClick() })
                } else if (section.meta.isMember) {
                    // The leave message is the resource string formatted with the section title.
                    val message = String.format(activity.resources.getString(R.string.community_group_leave_dialog_message),
                        section.title)
                    val leaveDialog = AlertDialogBuilder()
                    leaveDialog.setTitleRes(R.string.community_group_leave_group_dialog_title)
                    leaveDialog.message = message
                    leaveDialog.setNegativeButtonRes(R.string.cancel_button)
                    leaveDialog.setPositiveButtonRes(R.string.community_group_confirm_leave)
                    // The dialog only collects the choice. Its buttons go to LeaveGroupDialog,
                    // which leaves the group on confirmation and then redraws the join button.
                    leaveDialog.listener = LeaveGroupDialog(section, LeaveGroupArgs(groupId, groupView.button) { isMember -> groupView.updateJoinState(isMember) })
                    leaveDialog.show(activity, "leave_community_group")
                    // Records that the leave dialog was displayed, with the section's remote id
                    // and the group id as nav_from.
                    val event = UsageEvent.create(UsageEvent.EventAction.display, UsageEvent.EventCategory.general)
                    event.set(UsageEvent.CommonEventData.type, "leave_group_dialog")
                    event.set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
                    event.set(UsageEvent.CommonEventData.nav_from, groupId)
                    event.submit()
                } else {
                    val bottomSheetDialog = BottomSheetDialog(activity)
                    bottomSheetDialog.setContentView(
                        CommunityGroupJoinView(activity, section, groupId, JoinPromptAction(bottomSheetDialog, section, 25)).view)
                    // The peek height is set to the full display height, so even the collapsed
                    // state shows up to a whole screen of the join view.
                    bottomSheetDialog.behavior.setPeekHeight(ViewUtils.displayMetrics.heightPixels)
                    bottomSheetDialog.show()
                }
            }
            4 -> run {
                val sv = target as CommunityGroupJoinView
                // Here `data` is a String, passed unchanged to SaveProfileTask.
                val maxMembers = data as String
                val activity = sv.activity
                val session = AppSessionManager.instance
                // The whole branch does nothing when no "flipboard" account is found.
                StringUtils2.findAccount(session, "flipboard")?.also { magazinesSection ->
                    val name = sv.fullNameEditText.text?.let { it.trim() }?.toString()
                    val bio = sv.bioEditText.text?.let { it.trim() }?.toString()
                    val avatar = sv.avatarController.value as String?
                    sv.joinButton.showLoading(activity.resources.getString(R.string.join_group_progress_text))
                    // The profile update is observed on the main scheduler and bound to the
                    // activity. A result goes to SaveProfileTask with the account, the edited
                    // fields, the session, the view and the `data` string. An error goes to
                    // ObjectPool with the view.
                    DeviceUtils.track(
                        ViewLifecycle.bind(
                            session.updateProfile(name, avatar, bio, magazinesSection.userService.screenname)
                                .observeOn(AndroidSchedulers.mainThread()), sv.view)
                            .doOnNext(SaveProfileTask(magazinesSection, name, bio, avatar, session, sv, maxMembers))
                            .doOnError(JoinErrorHandler(sv, 15)))
                }
            }
            5 -> run {
                val iconView = target as ImageView
                val adView = data as ConstructedNativeAdView
                val activity = ToastUtils.activityOf(iconView)
                // Passes the content item's flint ad and ad-choices URL to AdManager, with no
                // section.
                AdController.handleClick(null, activity, adView.contentItem.flintAd, adView.contentItem.adChoicesClickUrl)
            }
            6 -> run {
                val viewHolder = target as PackageHiddenViewHolder
                val ad = data as Ad
                // The holder's payload must be a Weak whose second element is a FlipboardActivity;
                // it supplies the activity below.
                val unitPackage = viewHolder.payload as Pair<*, *>
                var feedItem = ad.item
                // If the ad item refers to another item, the referred item supplies the flint ad,
                // the source URL and the tracking URLs instead.
                feedItem.refersTo?.also { referredItemRef -> feedItem = referredItemRef }
                AdController.handleClick(null, unitPackage.second as FlipboardActivity, feedItem.flintAd, feedItem.sourceURL)
                // Click tracking fires only after handleClick has been called, using the same
                // item's URLs.
                AdController.logClick(feedItem.clickTrackingUrls, feedItem.flintAd)
            }
            7 -> run {
                val reorderSheet = target as FavoritesReorderSheet
                val section = data as Section
                // The reorder sheet is dismissed first. Its `dialog` is lateinit, so this kind
                // requires that FavoritesReorderSheet.show has already run.
                reorderSheet.dialog.dismiss()
                BottomSheetHelper.showSheet(reorderSheet.activity, section, UsageEvent.MethodEventData.personalize,
                    "edit_home", null, 112)
            }
            8 -> run {
                val item = data as Section
                val view = target as FollowDiscoveryItemView
                SectionNavigator(item).open(view.context, "follow_discovery")
            }
            9 -> run {
                val view = target as LayoutItemHolder
                val item = data as ValidItem
                // Kinds 9, 10 and 14 forward to the holder's click handler with origin "layout".
                // Kind 9 uses `data` as the item and the holder's itemView. Kinds 10 and 14 take
                // the item from the holder and the view from `data`.
                view.clickHandler.onItemClick(item, view.itemView, "layout")
            }
            10 -> run {
                val viewHolder = target as GenericItemViewHolder
                val itemView = data as View
                viewHolder.clickHandler.onItemClick(viewHolder.genericItem.item, itemView, "layout")
            }
            11 -> run {
                val section = data as Section
                val viewHolder = target as GroupMembersViewHolder
                SectionNavigator(section).open(viewHolder.itemView.context, "group_member_list")
            }
            12 -> run {
                val tocSectionViewHolder = target as GroupHeaderItem
                val exploreActivity = data as DispatchingHandler
                // No link is opened when the header row has no section link.
                (tocSectionViewHolder.groupHeaderItem as SectionLinkRow).link?.also { exploreActivity.openTvSection(it) }
            }
            13 -> run {
                val exploreActivity = target as FlipboardActivity
                val section = data as Section
                MagazineSectionActions.updateSectionFromServer(exploreActivity, section)
                // Tracking runs after the open call, for the same section.
                MagazineSectionActions.submitMagazineViewEvent(section)
            }
            14 -> run {
                val holder = target as ImageItemViewHolder
                val itemView = data as View
                holder.actionHandler.onItemClick(holder.imageItem!!.item, itemView, "layout")
            }
            15 -> run {
                val introItemHolder = target as IntroItemHolder
                val pageSelectionHandler = data as FeedActions
                // Nothing is opened when the intro item has no sectionLink.
                introItemHolder.introItem!!.sectionLink?.also { page -> FeedActions.openLink(pageSelectionHandler, page) }
            }
            16 -> run {
                val itemInfoFragment = target as AttributionViewBinder
                val item = data as FeedItem
                val clickHandler = itemInfoFragment.owner
                // Builds a request from the click handler's activity and section, with origin
                // "layout_item", and dispatches it together with the feed item.
                CommonUtils.openComments(ActionRequest(clickHandler.activity, clickHandler.section, "layout_item", false, 24),
                    FeedItemRequest(item, false, 6))
            }
            17 -> run {
                val viewHolder = target as TvItemViewHolder
                val videoData = data as VideoData
                val navigator = viewHolder.navigator
                val feedItem = videoData.videoItem
                val sectionId = viewHolder.sectionId
                val session = AppSessionManager.instance
                // The section is looked up by id in the current user and may be null. The activity
                // comes from the navigator. The clicked view is passed along with origin
                // "flipboard_tv_home".
                VideoLauncher.play(feedItem, session.currentUser().findSectionById(sectionId), null,
                    navigator.activity, false, clickedView, "flipboard_tv_home", false, false, 388)
            }
            18 -> run {
                val holder = target as ActionBarHolder
                val item = data as ValidItem
                val clickHandler = holder.clickHandler
                // The item is declared as ValidItem but cast to an audio item, so kind 18 must
                // only be used with audio items.
                val audioItem = item as DeepLinkRequest
                clickHandler.activity.lifecycleScope.launch {
                    FlowUtils.playbackController(clickHandler.activity).run { if (currentId == audioItem.meta.id && isPlayerPlaying) pause() else play(audioItem, clickHandler.section) } }
            }
            19 -> run {
                val exploreActivity = target as JsonExplorerActivity
                val section = data as Section
                JsonExplorerHelper.open(exploreActivity, section, null, OpenMode.ITEM)
            }
            20 -> run {
                val adapter = target as MagazineContributorsFragment
                val removedItem = data as Commentary
                // The removed member is kept in pendingRemoval and taken out of both the visible
                // and the full lists at once, before the snackbar appears. The undo listener and
                // RemovalCallback both receive the adapter.
                adapter.pendingRemoval = removedItem
                val listAdapter = adapter.listAdapter
                listAdapter.visibleItems.remove(removedItem)
                listAdapter.allItems.remove(removedItem)
                adapter.listAdapter.notifyDataSetChanged()
                val rootView = adapter.rootView
                val snackBar = Snackbar.make(rootView,
                    rootView.resources.getText(R.string.manage_people_removed_member_singular_format), -2)
                val backgroundColorStateList = ColorStateList.valueOf(adapter.resources.getColor(R.color.gray_dark))
                val snackBarView = snackBar.view as android.view.ViewGroup
                snackBarView.backgroundTintList = backgroundColorStateList
                val messageTextColor = adapter.resources.getColor(R.color.white)
                ((snackBarView.getChildAt(0) as SnackbarContentLayout).messageView).setTextColor(messageTextColor)
                val undoListener = ActivityClickListener(adapter, 25)
                snackBar.setAction(snackBar.context.getText(R.string.undo_button), undoListener)
                val actionTextColor = adapter.resources.getColor(R.color.blue)
                ((snackBarView.getChildAt(0) as SnackbarContentLayout).actionView).setTextColor(actionTextColor)
                snackBar.addCallback(MemberRemovalCallback(adapter))
                snackBar.show()
            }
            21 -> run {
                val blockListActivity = target as BlockListHolder
                val muteListItemViewHolder = data as MuteListItemViewHolder2
                // Flips the holder's selection. The button's isSelected gets the previous value.
                // For example, starting unselected, the holder becomes selected, the button is not
                // selected, and the text reads unblock.
                val isSelectedItem = blockListActivity.selected
                blockListActivity.selected = !isSelectedItem

                val actionButton = muteListItemViewHolder.muteButton
                actionButton.isSelected = isSelectedItem
                if (!isSelectedItem) {
                    actionButton.setText(R.string.block_list_unblock_button)
                } else {
                    actionButton.setText(R.string.block_user_confirm_button)
                }
            }
            22 -> run {
                val confirmDialog = target as ConfirmDialog
                val buttonPressedListener = data as ActionHandler3
                // `confirmed` is set before dismiss is called. The dialog's own click listener
                // then receives the clicked view, and the handler receives the user's selected
                // choices.
                confirmDialog.confirmed = true
                confirmDialog.dismiss()
                confirmDialog.positiveListener.onClick(clickedView)
                buttonPressedListener.invoke(confirmDialog.pickerView.userSelectedChoices)
            }
            23 -> run {
                val tbMute = target as ToggleHolder
                val adapter = data as MuteListItemViewHolder
                // Kinds 23 and 24 do the same thing on two holder types: they flip the muted flag
                // and pass the new value to the view holder.
                val isMuted = tbMute.muted
                tbMute.muted = !isMuted
                adapter.setMuted(tbMute.muted)
            }
            24 -> run {
                val tbMute = target as ToggleHolder2
                val adapter = data as MuteListItemViewHolder
                val isMuted = tbMute.muted
                tbMute.muted = !isMuted
                adapter.setMuted(tbMute.muted)
            }
            25 -> run {
                val adView = target as OverlayPageView
                val ctaUrl = data as String
                val flintAd = adView.item.flintAd
                // With a flint ad, the click goes through AdManager and click tracking. Without
                // one, the URL is first offered to FlipboardUrlHandler as "advertisement". A
                // generic ACTION_VIEW intent starts only when that handler returns false.
                if (flintAd != null) {
                    val activity = ToastUtils.activityOf(adView)
                    AdController.handleClick(adView.host, activity, flintAd, ctaUrl)
                    AdController.logClick(adView.item.clickTrackingUrls, flintAd)
                } else if (!FlipboardUrlHandler.handleUrl(adView.context, Uri.parse(ctaUrl), "advertisement", null, null, true, false)) {
                    adView.context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(ctaUrl)))
                }
            }
            26 -> run {
                val webContentActivity = target as CacheStore
                val appBar = data as PackageActionBar
                // When reached from a push notification, this goes home instead of finishing the
                // activity. Finishing would otherwise leave nothing under it.
                if (webContentActivity.title == "push_notification") {
                    SectionListState.navigateBack(appBar)
                } else {
                    ToastUtils.activityOf(appBar).finish()
                }
            }
            27 -> run {
                val section = data as Section
                val appBar = target as PackageActionBar
                // The compose usage event is submitted before the compose activity starts.
                UsageEvents.createTapFlipEvent(section, null, "flip_compose").submit()
                val intent = SectionLauncher.createIntent(section, appBar.context, "layout_nav_bar")
                appBar.context.startActivity(intent)
            }
            28 -> run {
                val persistentVideoAdView = target as PersistentVideoAdView
                val videoAdView = data as FrameLayout

                val player = persistentVideoAdView.videoController
                // Inline playback stops before the full-screen player opens. That player gets the
                // current position, as Int milliseconds, and the quartile metrics already fired.
                player.pause(true)
                FLAdLauncher.openFLAd(ToastUtils.activityOf(videoAdView), videoAdView, persistentVideoAdView.adItem, persistentVideoAdView.videoUrl, persistentVideoAdView.adItem.videoInfo?.metric_values, false, (player.player?.currentPosition ?: 0L).toInt(), persistentVideoAdView.viewabilityFlags, persistentVideoAdView.adUnit) { position -> if (position >= 0) player.player?.seekTo(position.toLong()) }
                val adMetricLogger = AdRequestHelper
                val metricValues = persistentVideoAdView.adItem.videoInfo?.metric_values
                val flintAd = persistentVideoAdView.adItem.flintAd
                val tracker = persistentVideoAdView.verificationSession
                // The video click is logged with the ad's metric values, flint ad, tracker and the
                // event URLs taken from its VAST.
                val videoEventUrls = VastUtils.trackingEvents(persistentVideoAdView.adItem.getVAST())
                // Lateinit read: throws when adManager was never set.
                persistentVideoAdView.adManager
                adMetricLogger.trackExpand(metricValues, flintAd, tracker, videoEventUrls)
            }
            else -> run {
                // Every kind not matched above lands here, so these casts must hold for any
                // unlisted value.
                val adView = target as PersistentVideoAdView
                val labelView = data as TextView

                // Stops the video, fires the VAST click-tracking URLs, then opens the VAST
                // click-through URL from the label's activity.
                adView.videoController.pause(true)
                AdController.logClick(VastUtils.clickTrackingUrls(adView.adItem.getVAST()), adView.adItem.flintAd)
                AdController.handleClick(null, ToastUtils.activityOf(labelView), adView.adItem.flintAd,
                    VastUtils.clickThroughUrl(adView.adItem.getVAST()))
            }
        }
    }
}
