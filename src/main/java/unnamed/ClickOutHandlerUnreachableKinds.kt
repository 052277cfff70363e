/*
 * Kinds of ClickOutHandler left out of the build (11, 21, 23, 24 and 27 are back in the class). They need members
 * that nothing in the tree has and whose work can't be told: 1 (AdsSettingsFragment's adSetting and check view,
 * FavoritesItem), 9, 14 and 18 (layout/image/action-bar item holders with an item click handler, BaseItem,
 * AudioItem and an audio task), 12 (GroupHeaderItem has no header item with a section link), 15 (IntroItem has no
 * intro item; ThrowingConsumer.openSectionLink exists nowhere), 17 (a TV video holder with a navigator and a
 * HostFragment), 22 (ConfirmDialog has no confirmed flag, click listener or choices view), 26 (CacheStore has no
 * navFrom and SectionListState no goHome). Moved here verbatim.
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

class ClickOutHandlerUnreachableKinds(val target: Any?, val data: Any?, val kind: Byte) {
    fun onClick(clickedView: View?) {
        when (kind.toInt()) {
            1 -> run {
                val adsFragment = target as AdsSettingsFragment
                val adView = data as BagBoardSourcesPanel
                // Does nothing if the fragment has no ad setting. Otherwise it flips the selection
                // and shows the check view only when selected; INVISIBLE keeps its layout space.
                // It then reports every selected panel item.
                adsFragment.adSetting?.also { settings ->
                    settings.isSelected = !settings.isSelected
                    (adsFragment.checkViewDelegate.getValue(adsFragment, AdsSettingsFragment.delegatedProperties[3]) as View).visibility =
                        if (settings.isSelected) View.VISIBLE else View.INVISIBLE
                    // The filter casts each panel item to FavoritesItem, so every item in the
                    // panel must be of that type.
                    adView.onSourceSelected.invoke(adView.items.filter { s -> (s as FavoritesItem).isSelected })
                }
            }
            9 -> run {
                val view = target as LayoutItemHolder
                val item = data as BaseItem
                // Kinds 9, 10 and 14 forward to the holder's click handler with origin "layout".
                // Kind 9 uses `data` as the item and the holder's itemView. Kinds 10 and 14 take
                // the item from the holder and the view from `data`.
                view.clickHandler.onItemClick(item, view.itemView, "layout")
            }
            12 -> run {
                val tocSectionViewHolder = target as GroupHeaderItem
                val exploreActivity = data as DispatchingHandler
                // No link is opened when the header item has no sectionLink.
                tocSectionViewHolder.groupHeaderItem.sectionLink?.also { exploreActivity.openLink(it) }
            }
            14 -> run {
                val holder = target as ImageItemHolder
                val itemView = data as View
                holder.clickHandler.onItemClick(holder.imageItem.item, itemView, "layout")
            }
            15 -> run {
                val introItemHolder = target as IntroItem
                val pageSelectionHandler = data as ThrowingConsumer
                // Nothing is opened when the intro item has no sectionLink.
                introItemHolder.introItem.sectionLink?.also { page -> ThrowingConsumer.openSectionLink(pageSelectionHandler, page) }
            }
            17 -> run {
                val viewHolder = target as VideoHolder
                val videoData = data as VideoData
                val navigator = viewHolder.navigator
                val feedItem = videoData.videoItem
                val sectionId = viewHolder.sectionId
                val session = AppSessionManager.instance
                // The section is looked up by id in the current user and may be null. The activity
                // comes from the navigator's fragment, which must be a HostFragment. The clicked
                // view is passed along with origin "flipboard_tv_home".
                VideoLauncher.play(feedItem, session.currentUser().findSectionById(sectionId), null,
                    (navigator.fragment as HostFragment).activity, false, clickedView, "flipboard_tv_home", false, false, 388)
            }
            18 -> run {
                val holder = target as ActionBarHolder
                val item = data as BaseItem
                val clickHandler = holder.clickHandler
                // The item is declared as BaseItem but cast to AudioItem, so kind 18 must only be
                // used with audio items.
                val audioItem = item as AudioItem
                CoroutineLaunch.launch(LifecycleScopes.of(clickHandler.activity), null, null,
                    TwoArgTask(clickHandler, audioItem, null, 2), 3)
            }
            22 -> run {
                val confirmDialog = target as ConfirmDialog
                val buttonPressedListener = data as ActionHandler3
                // `confirmed` is set before dismiss is called. The dialog's own click listener
                // then receives the clicked view, and the handler receives the user's selected
                // choices.
                confirmDialog.confirmed = true
                confirmDialog.dismiss()
                confirmDialog.clickListener.onClick(clickedView)
                buttonPressedListener.invoke(confirmDialog.choicesView.userSelectedChoices)
            }
            26 -> run {
                val webContentActivity = target as CacheStore
                val appBar = data as PackageActionBar
                // When reached from a push notification, this goes home instead of finishing the
                // activity. Finishing would otherwise leave nothing under it.
                if (webContentActivity.navFrom() == "push_notification") {
                    SectionListState.goHome(appBar)
                } else {
                    ToastUtils.activityOf(appBar).finish()
                }
            }
        }
    }
}
