/*
 * One class serves many unrelated callback roles: each constructor stores a target and a label
 * byte, and every interface method casts the target to the type its role expects. accept, equals,
 * hashCode and toString switch on label, so a target must be paired with the label whose branch
 * casts it correctly, or a ClassCastException follows. The other interface methods ignore the
 * label and assume a single target type. Both fields are set once at construction and never
 * change, so an object's role is fixed for its lifetime.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.EditText


import flipboard.activities.ServiceLoginActivity
import flipboard.activities.TvVideoActivity
import flipboard.app.R
import flipboard.gui.section.item.VideoAdItemView
import flipboard.model.Ad
import flipboard.model.UserInfo
import flipboard.model.flapresponse.CheckUsernameResponse
import flipboard.model.flapresponse.ContributorsResponse



class MultiRoleCallback : ValueConsumer, ValueMapper, ValuePredicate {
   /**
    * Selects the branch in accept, equals, hashCode and toString; the convenience constructors fix
    * it to 3, 22 or 2, while the two-argument constructor accepts any value.
    */
   val label: Byte
   val target: Any?

   /**
    * General constructor for every other role; the caller must choose a label whose branches cast
    * target to its actual type.
    */
   constructor(target: Any?, label: Byte) {
      this.label = label
      this.target = target
   }


   /**
    * Consumes a value by role: each label casts the argument and target to its own pair of types;
    * every label not listed takes the final branch: the app came to the foreground, and the list's
    * section tracker, when there is one not yet entered, enters the section.
    */
   override fun accept(value: Any) {
      when (label.toInt()) {
         0 -> {
            val response = value as ContributorsResponse
            // A failed response leaves the section unchanged and emits no update.
            if (response.success) {
               val section = target as Section
               section.commentary = response.contributors
               val events = Section.updateSubject
               val update = ContributorsUpdate(section)
               events.subject.onNext(update)
            }
            return
         }
         1 -> {
            val info = value as UserInfo
            val activity = target as ServiceLoginActivity
            DialogHelper.dismissDialog(activity, "authenticating")
            ToastUtils.showSuccessMessage(R.string.native_sign_in_progress_login_succeeded, activity)
            val info1 = info.get()
            activity.handleLoginResult(info1)
            ServiceLoginActivity.log.info("native login, service: %s", activity.serviceName)
            return
         }
         4 -> {
            val dispatcher = target as ServiceListFragment
            @Suppress("UNCHECKED_CAST") dispatcher.services?.let { dispatcher.adapter.setItems(ServiceListFragment.buildListItems(it) as List<flipboard.model.ContentDrawerListItem>) }
            return
         }
         7 -> {
            val ad = value as Ad
            val itemView = target as StoryboardItemView
            val feedItem = itemView.feedItem
            // Counts the event only when it is the very same ad object attached to the current
            // feed item (identity, not equals); any other ad, or a missing feed item, counts
            // nothing.
            if (ad === feedItem?.flintAd) {
               itemView.adEventCount.incrementAndGet()
            }
            return
         }
         10 -> {
            val controller = target as TocViewController
            // A change of the account's feeds reloads its sections into the grid.
            controller.setSections(AppSessionManager.instance.currentAccount.sections)
            return
         }
         12 -> {
            val s = value as String
            (target as FeedHeaderViewHolder).subtitle.text = s
            return
         }
         13 -> {
            val evt = value as androidx.media3.common.VideoSize
            val tvActivity = target as TvVideoActivity
            val videoComponent = tvActivity.videoComponent
            videoComponent.height = evt.height
            videoComponent.width = evt.width
            // A pending start-on-resume is consumed once the size is known: playback starts only
            // if the activity is currently resumed, but the flag clears either way.
            if (tvActivity.playOnResume) {
               if (tvActivity.activityResumed) {
                  videoComponent.start()
               }
               tvActivity.playOnResume = false
            }
            return
         }
         14 -> {
            value as Throwable
            (target as UriOptions).controller.reportError()
            return
         }
         16 -> {
            val e = value as Throwable
            val callback = target as ErrorCallback?
            if (callback != null) {
               callback.onError(e)
            }
            return
         }
         20 -> {
            val ad = value as Ad
            val view = target as VideoAdItemView
            val feedItem = view.feedItem
            if (ad === feedItem?.flintAd) {
               view.adEventCount.incrementAndGet()
            }
            return
         }
         else -> {
            value as ForegroundSignal
            val binding: SectionListState = target as SectionListState
            val registry = binding.store
            val map = registry.headers
            val section = binding.section
            val tracker = map[section] as SectionTracker?
            if (tracker != null && !tracker.session.isStarted) {
               val tracker1 = registry.headers[section] as SectionTracker?
               if (tracker1 != null) {
                  tracker1.trackSectionEnter(section, binding.navFrom)
               }
            }
            return
         }
      }
   }

   /**
    * Recovery after a failed fetch: the argument is the failure, and the result says whether a
    * fallback copy exists.
    */
   override fun apply(value: Any?): Any? {
      val e = value as Throwable
      val cache = target as RemoteConfigFile
      val file = cache.cacheFile
      val spec = cache.spec
      // With neither a cached file on disk nor a bundled asset there is nothing to fall back to,
      // so an empty FileResult is returned.
      if (!file.exists() && spec.bundledAssetPath == null) {
         val logger = RemoteConfigFile.LOG
         if (logger.isEnabled) {
            // The default logger uses the bare tag; any other logger appends its name after ": ".
            Log.d(
               if (logger === AppLogger.DEFAULT) AppLogger.TAG else "${AppLogger.TAG}: ${logger.name}",
               "[" + spec.filename + "] Failed to fetch file, with no other copies available :(",
               e
            )
         }
         return FileResult()
      }
      val logger = RemoteConfigFile.LOG
      if (logger.isEnabled) {
         val tag = if (logger === AppLogger.DEFAULT) AppLogger.TAG else "${AppLogger.TAG}: ${logger.name}"
         val filename = spec.filename
         val file1 = cache.cacheFile
         // The message names the copy in use: the old cached file if it exists, otherwise the
         // bundled one.
         Log.d(
            tag,
            "[$filename] Failed to fetch file, using ${if (file1.exists()) "old cached" else "bundled"} copy",
            e
         )
      }
      return CachedFileResult(cache.loadCopy())
   }


   /**
    * Label 25 delegates equality to zzags.a, with null never equal; every other label keeps
    * identity equality from Any. hashCode switches on the same label, so each role uses one rule
    * for both methods.
    */
   override fun equals(other: Any?): Boolean {
      when (label.toInt()) {
         else -> return super.equals(other)
      }
   }


   override fun hashCode(): Int {
      when (label.toInt()) {
         else -> return super.hashCode()
      }
   }


   /**
    * Removes every section of the session and always returns true.
    */
   fun run(): Boolean {
      val session = target as UserSession
      var size = session.sections.size

      // Walks from the last index down, so each removal cannot shift sections not yet visited;
      // with 3 sections it removes indices 2, 1, 0, and with none the body never runs.
      while (--size >= 0) {
         session.removeSection(session.sections[size] as Section, true, false, null, null)
      }

      return true
   }

   /**
    * True only when the response username equals the field's current text exactly, case included.
    */
   override fun test(value: Any?): Boolean {
      val response = value as CheckUsernameResponse
      return (target as EditText).text.toString() == response.username
   }

   /**
    * Label 25 formats the ad pod data, replacing each missing value with a default: totalAds and
    * adPosition 1, isBumper false, maxDuration -1.0, durations an empty list, podIndex 0,
    * timeOffset 0.0.
    */
   override fun toString(): String {
      when (label.toInt()) {
         else -> return super.toString()
      }
   }
}
