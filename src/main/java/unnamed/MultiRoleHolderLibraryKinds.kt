/*
 * Library code that the original build merged into MultiRoleHolder: the Room SQLite driver's open
 * (kind 10), the IMA AdData value class (kind 28), Compose snapshot observation (runAndWatch), the
 * Compose fling decay (kind 7) and spring animations (kind 20), the ZXing UPC-A writer, appcompat's
 * toolbar menu callbacks, a WebView bridge (kind 26), a cached thread pool (kind 11) and Play Core's
 * deep-link service factory (zza). Left out of the build because it needs the libraries' internals;
 * nothing in the app constructs these kinds (kind 20 only TaggedActionHandler's copy of Compose's spring spec). The members stand here verbatim, as they stood in the class.
 */
package unnamed

import android.content.Context
import android.view.MenuItem
import android.webkit.WebView
import com.google.ads.interactivemedia.v3.impl.data.AdData
import com.google.ads.interactivemedia.v3.internal.zzags
import com.google.ads.interactivemedia.v3.internal.zzagw
import com.google.android.gms.internal.playcore_hsdp.zzg
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
import java.util.EnumMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Interfaces MultiRoleHolder implemented for these kinds: MenuCallback, BarcodeWriter, Holder, zzg. */
class MultiRoleHolderLibraryKinds private constructor(val kind: Byte, var target: Any?) : MenuCallback, BarcodeWriter, Holder, zzg {
    /** The `else` branch of MultiRoleHolder(kind)'s target: */
    constructor(kind: Byte) : this(kind,
        when(kind) {
            else -> Ean13BarcodeWriter(0.toByte())
        })
    /**
     * The WebView becomes the target under kind 26; the null check runs only after the primary
     * constructor has stored it.
     */
    constructor(webView: WebView, options: BridgeOptions): this(26, webView) {
        Guards.checkNotNull(webView, "WebView is null")
    }
    /**
     * The fling decay's physical coefficient grows linearly with screen density, so the same
     * gesture decays over the same physical distance on denser screens.
     */
    constructor(density: ScreenDensity) : this(7, FlingDecay(0).apply {
        friction = FlingDefaults.friction
        physicalCoefficient = density.density() * 386.0878F * 160.0F * 0.84F
    })
    constructor(helper: OpenHelper) : this(10, helper)
    /**
     * Zero core threads, an unbounded maximum and a SynchronousQueue mean every task is handed
     * straight to a thread. An idle thread is reused if one exists, otherwise a new one is
     * created, and idle threads exit after 60 seconds.
     */
    constructor(factory: WorkerThreadFactory) : this(11,
        ThreadPoolExecutor(
            0, Int.MAX_VALUE,
            60L, TimeUnit.SECONDS, SynchronousQueue(), factory))
    constructor(x: Float, y: Float): this(20, FloatSpring(x, y))
    /**
     * Compares the requested name against the helper's configured name before opening. A null
     * configured name means in-memory, so only ":memory:" is accepted. Otherwise either the full
     * paths or the last path segments must match. For example, configured "/data/db/app.db" and
     * requested "app.db" share the segment "app.db" and open.
     */
    override fun open(fileName: String): DatabaseConnection? {
        val helper = target as OpenHelper
        val databaseName = helper.databaseName
        if (databaseName == null) {
            // A helper with no name can't back a file database, so any file name is refused here.
            if (fileName != ":memory:") {
                Errors.failRequest("This driver is configured to open an in-memory database but a file-based named '" +
                        fileName + "' was requested.")
                return null
            }
        } else if (databaseName != fileName &&
            databaseName.substringAfterLast('/') != fileName.substringAfterLast('/')) {
            MessageFailures.raise("This driver is configured to open a database named '", helper.databaseName,
                "' but '", fileName, "' was requested.")
            return null
        }
        // A successful match always opens the helper's writable database, whatever name was
        // passed.
        return HelperConnection(helper.writableDatabase())
    }

    override fun equals(other: Any?): Boolean {
        return when(kind) {
            28.toByte() -> if (other != null) zzags.a(this, other) else false
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when(kind) {
            28.toByte() -> zzagw.a(this)
            else -> super.hashCode()
        }
    }

    /**
     * Runs the producer under a read observer for `manager`, so reads made during the call are
     * tracked, and flushes the tracked state afterwards. A disposed holder, whose target is null,
     * fails first.
     */
    fun runAndWatch(
        manager: ObservationScope,
        subscription: Producer
    ): Any? {
        if (target == null) {
            StateChecks.fail("Called runAndWatch on a manager that has been disposed of")
        }

        val single = target as TrackedState
        // A single-channel manager asked to watch a different channel is promoted. Its keys are
        // copied into a multi-channel manager bound to the old channel, then it is disposed and
        // replaced as the target.
        if (single is SingleChannelManager) {
            val channel = single.channel
            if (channel != null && !channel.equals(manager)) {
                val promoted = MultiChannelManager()
                val existingChannel = single.channel
                if (existingChannel == null) {
                    StateChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val extraKeys = single.extraKeys
                val pending = promoted.pending
                if (extraKeys == null) {
                    // With no extra-key set, the lone key is the only subscription to carry over.
                    pending.add(ChannelSubscription(single.key!!, existingChannel))
                } else {
                    val entries = extraKeys.elements
                    val keys = extraKeys.metadata
                    // The last metadata word sits at size minus two.
                    val lastIndex = keys.size - 2
                    // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot
                    for (wordIndex in 0..lastIndex) {
                        var group = keys[wordIndex]
                        // When this masked value equals the constant, the word has no occupied
                        // slot and its eight slots are skipped.
                        val groupPresent = (group.inv() shl 7) and group and -9187201950435737472L
                        if (groupPresent != -9187201950435737472L) {
                            // Words before the last scan 8 slots. The last scans 7: with lastIndex
                            // 2, word 0 gives (-2).inv() = 1, shifted to 0, so 8 slots, while word
                            // 2 gives 0.inv() = -1, shifted to 1, so 7.
                            val slotCount = 8 - ((wordIndex - lastIndex).inv() ushr 31)
                            for (i in 0 until slotCount) {
                                if ((group and 0xffL) < 128L) {
                                    // The slot index maps straight to an element: word 1, slot 3
                                    // reads element 11.
                                    pending.add(ChannelSubscription(entries[(wordIndex shl 3) + i],
                                        existingChannel))
                                }
                                // Shifting by one byte brings the next slot's metadata into the
                                // low eight bits.
                                group = group shr 8
                            }
                            if (slotCount != 8) break
                        }
                    }
                }
                // The copied subscriptions are flushed before the old manager is disposed, so none
                // are lost during the handover.
                promoted.flush()
                single.dispose()
                target = promoted
            }
        }
        return (target as TrackedState).let {
            val key = it.readObserverFor(manager)
            // A read-only snapshot is taken with the observer for `manager`, so reads inside the
            // producer are recorded against it.
            val profiler = SnapshotState.current().takeReadOnly(key)
            it.beginObservation(manager)
            try {
                val parent = profiler.activate()
                try {
                    // The parent snapshot is restored and the read-only one disposed in nested
                    // finally blocks, so both happen even if the producer throws.
                    subscription.invoke()
                } finally {
                    ReadSnapshot.restore(parent)
                }
            } finally {
                profiler.dispose()
            }
        }.apply {
            (target as TrackedState).flush()
        }
    }
    /**
     * The index is ignored; the single spring from the two-float constructor is returned for every
     * position.
     */
    override fun get(index: Int): FloatAnimation = (target as FloatSpring)
    override fun isAvailable(): Boolean = true
    override fun encodeBarcode(
        str: String?,
        format: CodeFormat,
        hints: EnumMap<*, *>?
    ): EncodedMatrix? {
        // UPC-A is encoded as EAN-13 with a leading zero: "012345678905" becomes the 13-digit
        // "0012345678905". Any other format is rejected and yields null.
        return if (format == CodeFormat.UPC_A) (target as Ean13BarcodeWriter).encodeBarcode("0" + str, CodeFormat.EAN_13, hints)
            else {
                Errors.illegalArgument("Can only encode UPC-A, but got $format")
                null
            }
    }
    override fun onMenuItemClick(
        menu: MenuModel,
        item: MenuItem?
    ): Boolean {
        // Always returns false, reporting the click as not handled.
        return false
    }

    override fun togglePanel(menu: MenuModel?) {
        (target as ActionBarHost).apply {
            // A showing overflow menu is closed. Otherwise the menu opens only if preparing the
            // panel succeeds.
            if (decorToolbar.toolbar.isOverflowMenuShowing())
                windowCallback.onPanelClosed(
                    108,
                    menu
                )
            else if (windowCallback.onPreparePanel(
                    0,
                    null,
                    menu
                )
            )
                windowCallback.onMenuOpened(
                    108,
                    menu)
        }
    }
    override fun toString(): String {
        return when(kind) {
            // Absent optional values print as defaults rather than null: skippable as false, media
            // size and bitrate as 0, duration as 0.0.
            28.toByte() -> (target as AdData).run {
                val adId = adId()
                val creativeId = creativeId()
                val creativeAdId = creativeAdId()
                val title = title()
                val description = description()
                val contentType = contentType()
                val adWrapperIds = adWrapperIds().toString()
                val adWrapperSystems = adWrapperSystems().toString()
                val adWrapperCreativeIds = adWrapperCreativeIds().toString()
                val adSystem = adSystem()
                val advertiserName = advertiserName()
                val surveyUrl = surveyUrl()
                val dealId = dealId()
                val isLinear = linear()
                val skippable = skippable() ?: false
                val width = width()
                val height = height()
                val vastMediaHeight = vastMediaHeight() ?: 0
                val vastMediaWidth = vastMediaWidth() ?: 0
                val vastMediaBitrate = vastMediaBitrate()?.toInt() ?: 0
                val traffickingParameters = traffickingParameters()
                val clickThroughUrl = clickThroughUrl()
                val duration = duration()?.toDouble() ?: 0.0
                val adPodInfo = adPodInfo().toString()
                val uiElements = uiElements().toString()
                val disableUi = disableUi()
                val skipTimeOffset = skipTimeOffset()
                val companions = companions().toString()
                val universalAdIds = universalAdIds().toString()
                "Ad [adId=$adId, creativeId=$creativeId, creativeAdId=$creativeAdId, title=$title, description=$description, contentType=$contentType, adWrapperIds=$adWrapperIds, adWrapperSystems=$adWrapperSystems, adWrapperCreativeIds=$adWrapperCreativeIds, adSystem=$adSystem, advertiserName=$advertiserName, surveyUrl=$surveyUrl, dealId=$dealId, linear=$isLinear, skippable=$skippable, width=$width, height=$height, vastMediaHeight=$vastMediaHeight, vastMediaWidth=$vastMediaWidth, vastMediaBitrate=$vastMediaBitrate, traffickingParameters=$traffickingParameters, clickThroughUrl=$clickThroughUrl, duration=$duration, adPodInfo=$adPodInfo, uiElements=$uiElements, disableUi=$disableUi, skipTimeOffset=$skipTimeOffset, companions=$companions, universalAdIds=$universalAdIds]"
                }
            else -> super.toString()
        }
    }

    override fun zza(): Any? {
        // Needs a Context target; any other type fails at the cast.
        return HsdpDeepLinkServiceFactory.`_lambda$createInternal$1`(target as Context)
    }
}
