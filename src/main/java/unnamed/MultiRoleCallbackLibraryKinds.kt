/*
 * Library code that the original build merged into MultiRoleCallback: androidx.collection's
 * LongList (label 3), a weak-host holder (22) and a self-referencing weak holder (2), Room's
 * query binding (sql, bindTo), Guava's splitter strategy (iterator), the Open Measurement SDK's
 * output-device state, kotlinx-coroutines' flow collection and Play Services Task await
 * (collect, onComplete), an indexed filter source (get) and the IMA AdPodInfo value class
 * (label 25). Left out of the build because it needs the libraries' internals; nothing in the app
 * constructs these kinds. The members stand here verbatim, as they stood in the class.
 */
package unnamed

import android.util.Log
import android.view.View
import com.google.ads.interactivemedia.v3.impl.data.AdPodInfoData
import com.google.ads.interactivemedia.v3.internal.zzags
import com.google.ads.interactivemedia.v3.internal.zzagw
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject

/** Interfaces MultiRoleCallback implemented for these kinds: SplitStrategy, BoundQuery, OnCompleteListener, FilterSource. */
class MultiRoleCallbackLibraryKinds : SplitStrategy, BoundQuery, OnCompleteListener<Any?>, FilterSource {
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

   override fun sql(): String {
      return (target as CacheEntry).sql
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
    * The index is ignored: every position yields the same target filter.
    */
   override fun get(index: Int): ItemFilter2 {
      return target as ItemFilter2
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

   override fun equals(other: Any?): Boolean {
      when (label.toInt()) {
         25 -> return if (other != null) zzags.a(this, other) else false
         else -> return super.equals(other)
      }
   }

   override fun hashCode(): Int {
      when (label.toInt()) {
         25 -> return zzagw.a(this)
         else -> return super.hashCode()
      }
   }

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
