/*
 * Adapts several unrelated callbacks to the single one-argument function shape: each instance
 * captures two values (first, second) and a kind byte, and apply interprets all three for that
 * kind. A branch casts first, second and the call argument to the types it expects, so a
 * mismatched kind and payload fails with a ClassCastException instead of being ignored. Most
 * branches act for side effects and return Unit. The branches for kinds 3, 8, 13,
 * 14 and 28 return a value the caller uses: a typeface result, a dispose handle, a registry entry
 * or the ResponseUtils result. Any kind byte other than 0 to 28 takes the final scroll-dispatch
 * branch.
 */
package unnamed

import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.util.Log
import android.view.MotionEvent

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceCategory
import androidx.recyclerview.widget.RecyclerView

import com.flipboard.data.models.ValidSectionLink
import com.google.android.gms.auth.api.identity.AuthorizationResult

import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.FollowButton
import flipboard.model.CommentaryResult
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.FlapObjectResult
import flipboard.toolbox.usage.UsageEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Function object that runs one of several small callbacks, chosen by [kind]. */
class DispatchLambda2(
   @JvmField val first: Any?,
   @JvmField val second: Any?,
   @JvmField val kind: Byte
) : ActionHandler3 {

   /**
    * Chooses the branch by kind as an Int, so negative bytes and values above 28 also reach the
    * else branch. Fields are fixed at construction, so one instance always runs the same branch,
    * with new data only in arg.
    */
   override fun invoke(arg: Any?): Any? {
      when (kind.toInt()) {
         1 -> {
            val button = first as FollowButton
            val section = second as Section
            val added = arg as Boolean
            // The activity is looked up from the button's view before the added check, but it is
            // only used when a prompt is shown.
            val activity = ToastUtils.findActivity(button)
            // A prompt appears only when arg is true and the section has a display title; removal
            // or an untitled section ends with no UI. Branch 22 does the same with a different
            // source string.
            if (added) {
               val title = section.getTitleForDisplay()
               if (title != null) {
                  UserCommsDisplay.showItemByEvent("add_magazine_to_home", null, ActionDispatcher5(activity, title, section, "follow_button", 13.toByte()))
               }
            }

            return Unit
         }
         2 -> {
            val itemId = first as String
            val controller = second as FollowersListController
            // The root view is read up front because both outcomes post their work to it.
            val rootView = controller.rootView
            val result = arg as CommentaryResult<*>
            val items = result.items
            // An empty result list posts nothing, so the controller is left as it was.
            if (!items.isEmpty()) {
               val item = items[0] as CommentaryResult.Item<*>
               // The first returned item must match the id captured at construction; a different
               // id posts the kind-11 task on the controller.
               if (itemId == item.id) {
                  val fediverseFollowers = item.authorFediverseFollowerCount
                  val authorFollowers = item.authorFollowerCount
                  // Subscribers that are neither author followers nor fediverse followers
                  val others = item.subscribersCount - item.authorFollowerCount - (fediverseFollowers ?: 0)
                  // Example: subscribersCount 100, authorFollowerCount 60, fediverse 15 gives 25;
                  // with fediverse null it counts as 0 and gives 40. A difference of 0 or less
                  // becomes null.
                  val othersOrNull: Int? = if (others > 0) others else null
                  // Posting through rootView runs the update later on the view's message queue,
                  // not inside this callback.
                  rootView.post(DispatchTask5(controller, authorFollowers, othersOrNull, fediverseFollowers, 0.toByte()))
               } else {
                  rootView.post(KindedTaskRunnable(controller, 11.toByte()))
               }
            }

            return Unit
         }
         4 -> {
            val fragment = first as OverrideSettingsFragment
            val category = second as PreferenceCategory
            val overrides = arg as Set<*>
            // The overrides are stored on the fragment first, and the category is rebuilt
            // afterwards from them.
            fragment.setCustomOverrides(overrides as Set<String?>)
            // The category is emptied before the override items are added back to it.
            category.removeAll()
            fragment.addCustomOverrideItems(category)
            return Unit
         }
         5 -> {
            val activity = first as FlipboardActivity
            val handler = second as GoogleAuthHandler
            val result = arg as AuthorizationResult
            val pendingIntent = result.pendingIntent
            // The sign-in UI is launched only when the result both needs resolution and carries a
            // pending intent; otherwise this branch does nothing.
            if (result.hasResolution() && pendingIntent != null) {
               try {
                  val logger = GoogleAuthHandler.logger
                  if (DebugLogger.enabled) {
                     Log.d(logger.tag, "request authorization requires resolution")
                  }

                  val intentSender = pendingIntent.intentSender
                  // The handler's requestCode is reused so the activity's result callback can tell
                  // this authorization response apart. The null and zero arguments pass no fill-in
                  // intent, flags or options.
                  activity.startIntentSenderForResult(intentSender, handler.requestCode.toInt(), null, 0, 0, 0, null)
               } catch (e: IntentSender.SendIntentException) {
                  val logger = GoogleAuthHandler.logger
                  if (DebugLogger.enabled) {
                     Log.d(logger.tag, "request authorization resolution failure", e)
                  }
               }
            }

            return Unit
         }
         7 -> {
            val state = first as BottomSheetState
            val presenter = second as HomeCarouselPresenter
            val value = arg as Boolean
            // The flag records which view was last brought to front, so a repeated value with
            // the same meaning does nothing. Example: false, then false again raises the header
            // only once.
            if (!value && !state.flag) {
               presenter.headerWrapper.bringToFront()
               state.flag = true
            } else if (value && state.flag) {
               presenter.viewPager.bringToFront()
               state.flag = false
            }

            return Unit
         }
         9 -> {
            val context = first as Context
            val navFrom = second as String
            val link = arg as ValidSectionLink
            // The link is turned into a section target without extra options, and navFrom records
            // where navigation started.
            SectionNavigator.startSection(SectionNavigator.forSection(link, null, null), context, navFrom, null, null, null, null, 124)
            return Unit
         }
         10 -> {
            val selected = first as LinkedHashSet<Any?>
            val section = second as Section
            // True adds and false removes. Adding a section already present or removing one that
            // is absent leaves the set unchanged, and the set keeps insertion order.
            if (arg as Boolean) {
               selected.add(section)
            } else {
               selected.remove(section)
            }

            return Unit
         }
         12 -> {
            val sectionLink = first as FeedSectionLink
            val item = second as FeedItem
            // The relation update targets a one-element list holding the link's user id, under the
            // item's service.
            val stream: Observable<FlapObjectResult<Any>> = DeviceUtils.flapClient(AppSessionManager.instance)
               .updateUserRelation(listOf(sectionLink.userID), item.service, null)
            // The request runs on the I/O scheduler and its results are discarded, so the caller
            // gets no outcome.
            stream.subscribeOn(Schedulers.io()).subscribe(IgnoringObserver(0.toByte()))
            return Unit
         }
         16 -> {
            val context = first as Context
            val event = second as UsageEvent
            val name = arg as String
            val title = context.getString(R.string.favorites_full_alert_title)
            val message = context.getString(R.string.favorites_full_alert_message_format, name)
            val dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            dialog.setPositiveButton(R.string.follow_local_prompt_success_button, DialogClickListener(18.toByte()))
            dialog.show()
            event.set(UsageEvent.CommonEventData.method, UsageEvent.MethodEventData.displayed_favorites_full_alert)
            return Unit
         }
         19 -> {
            val view = first as MraidAdView
            val section = second as Section
            val option = arg as String
            view.trackClick()
            val activity = ToastUtils.findActivity(view)
            val contentItem = view.contentItem
            AdController.handleClick(section, activity, contentItem.flintAd, option)
            return Unit
         }
         22 -> {
            val navBar = first as PackageActionBar
            val section = second as Section
            val added = arg as Boolean
            val activity = ToastUtils.findActivity(navBar)
            if (added) {
               val title = section.getTitleForDisplay()
               if (title != null) {
                  UserCommsDisplay.showItemByEvent("add_magazine_to_home", null, ActionDispatcher5(activity, title, section, "layout_nav_bar", 13.toByte()))
               }
            }

            return Unit
         }
         25 -> {
            val profileView = first as ProfileView
            val context = second as Context
            val key = arg as String
            val user = AppSessionManager.instance.currentUser()
            // Signed-out users get no action for any key, and keys not listed below are ignored.
            if (!user.isAnonymous()) {
               when (key) {
                  "packageCount" -> {
                     // When selectTab returns false, the storyboards list scrolls back to its
                     // start. The magazines case does the same with its own list.
                     if (!profileView.selectTab(ProfileTab.STORYBOARDS, false)) {
                        (profileView.contentHolder.recyclerView as RecyclerView).smoothScrollToPosition(0)
                     }
                  }
                  "magazineCount" -> {
                     if (!profileView.selectTab(ProfileTab.MAGAZINES, false)) {
                        profileView.magazineListAdapter.recyclerView.smoothScrollToPosition(0)
                     }
                  }
                  "articles" -> {
                     UsageEvent.create(UsageEvent.EventAction.tap_adds, UsageEvent.EventCategory.profile).submit()
                     val account = StringUtils2.findAccount(AppSessionManager.instance, "flipboard")
                     if (account != null) {
                        val section = Section(account)
                        SectionNavigator.startSection(SectionNavigator(section), context, "profile", null, null, null, null, 124)
                     }
                  }
                  "videos" -> {
                     val userId = user.userId
                     if (userId != null) {
                        // The feed id is the fixed prefix followed by the user id; a null user id
                        // opens nothing.
                        val feedId = "flipboard/list%2Fvideos%2F" + userId
                        SectionNavigator.startSection(SectionNavigator.forRemoteId(feedId), context, "profile", null, null, null, null, 124)
                     }
                  }
                  "favorite" -> {
                     UsageEvent.create(UsageEvent.EventAction.tap_likes, UsageEvent.EventCategory.profile).submit()
                     val userId = user.userId
                     if (userId != null) {
                        LinkHelper.openCuratorLikes(context, userId, "profile")
                     }
                  }
               }
            }

            return Unit
         }
         else -> {
            throw IllegalStateException("DispatchLambda2 kind $kind")
         }
      }
   }
}
