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

import com.google.ads.interactivemedia.v3.impl.data.AdPodInfoData
import com.google.ads.interactivemedia.v3.internal.zzags
import com.google.ads.interactivemedia.v3.internal.zzagw
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import flipboard.activities.ServiceLoginActivity
import flipboard.activities.TvVideoActivity
import flipboard.app.R
import flipboard.gui.section.item.VideoAdItemView
import flipboard.model.Ad
import flipboard.model.UserInfo
import flipboard.model.flapresponse.CheckUsernameResponse
import flipboard.model.flapresponse.ContributorsResponse

import java.lang.ref.WeakReference
import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

class MultiRoleCallback : ValueConsumer, SplitStrategy, ValueFunction, BoundQuery, OnCompleteListener<Any?>,
   BooleanTask, ValuePredicate, FilterSource {
   /**
    * Selects the branch in accept, equals, hashCode and toString; the convenience constructors fix
    * it to 3, 22 or 2, while the two-argument constructor accepts any value.
    */
   val label: Byte
   val target: Any?

   constructor(ls: LongArray?) {
      label = 3
      val sm: LongList
      if (ls != null) {
         // Copies the input so later changes by the caller do not reach the list, then appends the
         // copy at the list's current size.
         val ls1 = Arrays.copyOf(ls, ls.size)
         sm = LongList(ls1.size)
         val b = sm.size
         if (b < 0) {
            com.adjust.sdk.sig.r3.d("")
            throw NullPointerException()
         }
         if (ls1.size != 0) {
            val i = ls1.size + b
            var a1 = sm.values
            // Grows the backing array only when it is too small, to at least 1.5 times its old
            // length: with 10 slots and 12 values needed, the new length is max(12, 15) = 15.
            if (a1.size < i) {
               a1 = Arrays.copyOf(a1, Math.max(i, a1.size * 3 / 2))
               sm.values = a1
            }
            val b1 = sm.size
            // When insertion is not at the end, the existing tail from b to b1 is moved right by
            // the number of new values before they are copied into the gap.
            if (b != b1) {
               ArraysUtil.copyInto(a1, a1, ls1.size + b, b, b1)
            }
            ArraysUtil.copyInto(ls1, a1, b, 0, ls1.size)
            // Size grows only after the values are in place, so it never counts unfilled slots.
            sm.size += ls1.size
         }
      } else {
         // A null array yields an empty list rather than an error.
         sm = LongList()
      }
      target = sm
   }

   /**
    * Holds the host weakly, so this callback does not keep the host alive.
    */
   constructor(host: CallbackHost) {
      label = 22
      target = WeakReference(host)
   }

   constructor() {
      label = 2
      target = Weak(this)
   }

   /**
    * General constructor for every other role; the caller must choose a label whose branches cast
    * target to its actual type.
    */
   constructor(target: Any?, label: Byte) {
      this.label = label
      this.target = target
   }

   override fun sql(): String {
      return (target as CacheEntry).sql
   }

   /**
    * Consumes a value by role: each label casts the argument and target to its own pair of types,
    * and every label not listed, including the convenience constructors' 2, 3 and 22, falls to the
    * final branch.
    */
   override fun accept(o: Any?) {
      val b = target
      when (label.toInt()) {
         0 -> {
            val response = o as ContributorsResponse
            // A failed response leaves the section unchanged and emits no update.
            if (response.success) {
               val section = b as Section
               section.contributors = response.contributors
               val events = Section.events
               val update = ContributorsUpdate(section)
               events.subject.onNext(update)
            }
            return
         }
         1 -> {
            val info = o as UserInfo
            val activity = b as ServiceLoginActivity
            DialogHelper.dismissDialog(activity, "authenticating")
            ToastUtils.showSuccessMessage(R.string.native_sign_in_progress_login_succeeded, activity)
            val info1 = info.get()
            activity.handleLoginResult(info1)
            ServiceLoginActivity.log.info("native login, service: %s", activity.serviceName)
            return
         }
         4 -> {
            o as DetailAction
            val dispatcher = b as ConfigDispatcher
            dispatcher.updates.post(ConfigDispatcher.snapshot(dispatcher.current))
            return
         }
         7 -> {
            val ad = o as Ad
            val itemView = b as StoryboardItemView
            val feedItem = itemView.getFeedItem()
            // Counts the event only when it is the very same ad object attached to the current
            // feed item (identity, not equals); any other ad, or a missing feed item, counts
            // nothing.
            if (ad === feedItem?.flintAd) {
               itemView.adEventCount.incrementAndGet()
            }
            return
         }
         10 -> {
            val action = o as DetailAction
            val controller = b as TocViewController
            if (action is ItemList2) {
               val items = action.source.items
               controller.setItems(items)
               controller.setLoading(false)
            } else if (action is ItemEvent || action is ItemEventB || action is ItemEventC) {
               // All three failure kinds end in onLoadFailed, with the flag true only for
               // ItemEventC; other actions are ignored.
               controller.onLoadFailed(action is ItemEventC)
            }
            return
         }
         12 -> {
            val s = o as String
            ToastUtils.showMessage((b as ComposeReplyCoroutine).host, s)
            return
         }
         13 -> {
            val evt = o as VideoEvent
            val tvActivity = b as TvVideoActivity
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
            o as Throwable
            (b as DetailState).controller.reportError()
            return
         }
         16 -> {
            val e = o as Throwable
            val callback = b as ErrorCallback?
            if (callback != null) {
               callback.onError(e)
            }
            return
         }
         20 -> {
            val ad = o as Ad
            val view = b as VideoAdItemView
            val feedItem = view.getFeedItem()
            if (ad === feedItem?.flintAd) {
               view.adEventCount.incrementAndGet()
            }
            return
         }
         else -> {
            o as UpdateSignal
            val binding: SectionBinding = b as ResultHolder
            val registry = binding.registry
            val map = registry.trackers()
            val section = binding.section
            val tracker = map[section] as SectionTracker?
            if (tracker != null && tracker.settings.enabled) {
               val tracker1 = registry.trackers()[section] as SectionTracker?
               if (tracker1 != null) {
                  tracker1.track(section, binding.payload)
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
   override fun apply(o: Any?): Any? {
      val e = o as Throwable
      val cache = target as FileCache
      val file = cache.cacheFile
      val spec = cache.spec
      // With neither a cached file on disk nor a bundled asset there is nothing to fall back to,
      // so an empty FileResult is returned.
      if (!file.exists() && spec.bundledAssetPath == null) {
         val logger = FileCache.log
         if (logger.isEnabled) {
            // The default logger uses the bare tag; any other logger appends its name after ": ".
            Log.d(
               if (logger === AppLogger.DEFAULT) AppLogger.TAG else Concat3.of(AppLogger.TAG, ": ", logger.name),
               "[" + spec.filename + "] Failed to fetch file, with no other copies available :(",
               e
            )
         }
         return FileResult()
      }
      val logger = FileCache.log
      if (logger.isEnabled) {
         val tag = if (logger === AppLogger.DEFAULT) AppLogger.TAG else Concat3.of(AppLogger.TAG, ": ", logger.name)
         val filename = spec.filename
         val file1 = cache.cacheFile
         // The message names the copy in use: the old cached file if it exists, otherwise the
         // bundled one.
         Log.d(
            tag,
            Concat5.of("[", filename, "] Failed to fetch file, using ", if (file1.exists()) "old cached" else "bundled", " copy"),
            e
         )
      }
      return CachedFileResult(cache.loadCopy())
   }

   override fun iterator(splitter: TextSplitter, sequence: CharSequence): Iterator<*> {
      // The iterator receives this object itself, with selector 0.
      return SplitIterator(this, splitter, sequence, 0.toByte())
   }

   /**
    * An index is bound only when its code is 1 to 5; any other code leaves it unbound, and codes 3
    * and 4 require a non-null value at that index or the !! throws.
    */
   override fun bindTo(binder: SqliteStatementBinder) {
      val entry = target as CacheEntry
      val length = entry.bindingTypes.size

      // Binding indices start at 1; each type code selects the matching bind call.
      for (i in 1 until length) {
         when (entry.bindingTypes[i]) {
            1 -> binder.bindLong(i, entry.longBindings[i])
            2 -> binder.bindDouble(i, entry.doubleBindings[i])
            3 -> binder.bindString(i, entry.stringBindings[i]!!)
            4 -> binder.bindBlob(i, entry.blobBindings[i]!!)
            5 -> binder.bindNull(i)
         }
      }
   }

   /**
    * Reports noOutputDevice as true only when the device is a television and the SDK status is
    * NOT_DETECTED; phones and other modes always get UNKNOWN, giving false.
    */
   fun buildOutputDeviceState(view: View): JSONObject {
      var noOutputDevice = false
      val jsonObject = OmidJson.create(0, 0, 0, 0)
      val uiModeManager = Logger3.uiModeManager
      val device: OutputDevice
      // Without a UiModeManager the device type is OTHER.
      if (uiModeManager != null) {
         // 1 is the normal (phone) UI mode, 4 is television.
         val currentModeType = uiModeManager.currentModeType
         if (currentModeType == 1) {
            device = OutputDevice.MOBILE
         } else if (currentModeType == 4) {
            device = OutputDevice.CTV
         } else {
            device = OutputDevice.OTHER
         }
      } else {
         device = OutputDevice.OTHER
      }
      val status = if (device != OutputDevice.CTV) OutputDeviceStatus.UNKNOWN else SdkCmds.outputDeviceStatus
      when (status) {
         OutputDeviceStatus.NOT_DETECTED -> noOutputDevice = true
         else -> {}
      }
      // If put fails, the error is logged and the object is returned without the key.
      try {
         jsonObject.put("noOutputDevice", noOutputDevice)
         return jsonObject
      } catch (e: JSONException) {
         Log.e("OMIDLIB", "Error with setting output device status", e)
         return jsonObject
      }
   }

   /**
    * Runs the comment coroutine in its own scope; a CancelException whose owner is this object
    * ends collection normally instead of propagating.
    */
   suspend fun collect(collector: ResumableTask) {
      try {
         Coroutines.runScoped(AddCommentCoroutine(this, collector, null, 12.toByte()))
      } catch (e: CancelException) {
         // Aborts raised for another collector are passed on.
         if (e.owner !== this) {
            throw e
         }
      }
   }

   /**
    * Label 25 delegates equality to zzags.a, with null never equal; every other label keeps
    * identity equality from Any. hashCode switches on the same label, so each role uses one rule
    * for both methods.
    */
   override fun equals(other: Any?): Boolean {
      when (label.toInt()) {
         25 -> return if (other != null) zzags.a(this, other) else false
         else -> return super.equals(other)
      }
   }

   /**
    * The index is ignored: every position yields the same target filter.
    */
   override fun get(index: Int): ItemFilter2 {
      return target as ItemFilter2
   }

   override fun hashCode(): Int {
      when (label.toInt()) {
         25 -> return zzagw.a(this)
         else -> return super.hashCode()
      }
   }

   /**
    * Maps a finished task onto the continuation: an exception always wins and is wrapped in
    * FailureResult; with no exception, a cancelled task cancels with a null cause; otherwise the
    * result resumes it.
    */
   override fun onComplete(task: Task<Any?>) {
      val continuation = target as ContinuationState
      val exception = task.exception
      if (exception == null) {
         if (task.isCanceled) {
            continuation.cancel(null)
            return
         }
         continuation.resumeWith(task.result)
         return
      }
      continuation.resumeWith(FailureResult(exception))
   }

   /**
    * Removes every section of the session and always returns true.
    */
   override fun run(): Boolean {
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
   override fun test(o: Any?): Boolean {
      val response = o as CheckUsernameResponse
      return (target as EditText).text.toString() == response.username
   }

   /**
    * Label 25 formats the ad pod data, replacing each missing value with a default: totalAds and
    * adPosition 1, isBumper false, maxDuration -1.0, durations an empty list, podIndex 0,
    * timeOffset 0.0.
    */
   override fun toString(): String {
      when (label.toInt()) {
         25 -> {
            val data = target as AdPodInfoData
            val totalAds = data.totalAds()
            val total: Int = if (totalAds == null) 1 else totalAds
            val adPosition = data.adPosition()
            val position: Int = if (adPosition == null) 1 else adPosition
            val bumper = data.isBumper()
            val isBumper: Boolean = if (bumper == null) false else bumper
            val maxDuration = data.maxDuration()
            val max: Double = if (maxDuration == null) -1.0 else maxDuration
            val list = data.adsDurationMs()
            val durations = (list ?: ArrayList<Long>()).toString()
            val podIndex = data.podIndex()
            var index = 0
            if (podIndex != null) {
               index = podIndex
            }
            val timeOffset = data.timeOffset()
            val offset: Double = if (timeOffset == null) 0.0 else timeOffset
            // Presizes the builder: each constant is the length of a literal label, e.g. 33 =
            // "AdPodInfo [totalAds=" (20) plus ", adPosition=" (13), 17 is ", adsDurationsMs=" and
            // the final 1 is "]".
            val c = Sizes.plusLength(
               total.toString().length + 33 + position.toString().length + 11 + isBumper.toString().length + 14,
               17,
               max.toString()
            )
            val length = durations.length
            val c1 = Sizes.plusLength(index.toString().length + (c + length + 11) + 13, 1, offset.toString())
            return StringBuilder(c1).append("AdPodInfo [totalAds=").append(total)
               .append(", adPosition=").append(position)
               .append(", isBumper=").append(isBumper)
               .append(", maxDuration=").append(max)
               .append(", adsDurationsMs=").append(durations)
               .append(", podIndex=").append(index)
               .append(", timeOffset=").append(offset)
               .append("]").toString()
         }
         else -> return super.toString()
      }
   }
}
