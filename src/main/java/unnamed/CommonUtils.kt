/*
 * Bundles unrelated static helpers on the companion object: UTF-8 validation, path-data parsing
 * and drawing, composable-style functions that track changed parameters in a dirty bit mask, item
 * overflow-menu and commentary navigation, wake-lock handling around service starts,
 * system-property reading, binary searches over paragraph spans, a request with a body that
 * follows redirects, and decoding of serialized annotation constants. Most helpers stand alone.
 * The main couplings are parsePathData producing the node arrays that drawSvgPath consumes,
 * findInvalidUtf8 delegating to incompleteUtf8Code and packTwoBytes, and readAnnotation and
 * readConstantValue recursing into each other. startWakefulService and completeWakefulIntent share
 * wakeLock and may only touch it while holding lock.
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.google.android.gms.stats.WakeLock
import com.flipboard.composeBridge.ComposeBridgeActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import dagger.hilt.internal.GeneratedComponentManager
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.flapresponse.ShortenSectionResponse
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import flipboard.app.R
import flipboard.model.ConfigService
import flipboard.toolbox.usage.UsageEvent
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Fragment lifecycle callbacks for the fragment manager of target. Kind 0 (CustomTabsReaderActivity):
 * a started ReaderDialog gets the menu click listener on its toolbar, and a destroyed one finishes
 * the activity. Every other member sits on the companion object and needs no instance.
 */
class CommonUtils(@JvmField val target: Any?, @JvmField val kind: Byte) : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {

    fun onFragmentAttached(manager: androidx.fragment.app.FragmentManager, fragment: androidx.fragment.app.Fragment) {}

    override fun onFragmentResumed(manager: androidx.fragment.app.FragmentManager, fragment: androidx.fragment.app.Fragment) {}

    override fun onFragmentDetached(manager: androidx.fragment.app.FragmentManager, fragment: androidx.fragment.app.Fragment) {}

    /**
     * Kind 0: a ReaderDialog that is not the one already stored in backStackListener is stored, and
     * its dialog's toolbar gets MenuClickListener kind 0, so a second start adds no second listener.
     */
    override fun onFragmentStarted(manager: androidx.fragment.app.FragmentManager, fragment: androidx.fragment.app.Fragment) {
        val activity = target as? flipboard.activities.CustomTabsReaderActivity ?: return
        if (kind == 0.toByte() && fragment is ReaderDialog && fragment !== activity.backStackListener) {
            activity.backStackListener = fragment
            fragment.dialog?.findViewById<flipboard.gui.actionbar.FLToolbar>(R.id.toolbar)?.addMenuItemClickListener(MenuClickListener(activity, 0.toByte()))
        }
    }

    /**
     * Kind 0: a dismissed ReaderDialog (not a configuration change) finishes the activity at once,
     * or, with a flip or share from its menu pending, 20 s later with the window untouchable.
     */
    override fun onFragmentDestroyed(manager: androidx.fragment.app.FragmentManager, fragment: androidx.fragment.app.Fragment) {
        val activity = target as? flipboard.activities.CustomTabsReaderActivity ?: return
        if (kind == 0.toByte() && fragment is ReaderDialog && !activity.isChangingConfigurations) {
            if (activity.pausePending) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                activity.handler.postDelayed(activity.cancelRunnable, 20000L)
            } else {
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * Created lazily by startWakefulService and released by completeWakefulIntent. Both read
         * and write it only while holding lock, and once created it stays non-null.
         */
        @JvmField
        var wakeLock: WakeLock? = null

        const val ZERO = 0

        @JvmField
        val widthTable = FloatArray(128 - 37)

        /**
         * Monitor shared by startWakefulService and completeWakefulIntent, so creating, acquiring
         * and releasing wakeLock happens as one step together with setting or clearing the intent
         * marker.
         */
        @JvmField
        val lock = Any()

        /**
         * Re-indents a JSON object with six spaces per nesting level. Input that is not a JSON
         * object, including a top-level array or malformed text, has its stack trace printed and
         * is returned unchanged.
         */
        @JvmStatic
        fun prettyPrintJson(json: String): String {
            return try {
                // org.json escapes each forward slash as a backslash-slash pair when serializing.
                // The regex, written as \\\\/ in source, matches that pair, so a\/b comes back as
                // a/b.
                JSONObject(json).toString(6).replace(Regex("\\\\/"), "/")
            } catch (e: JSONException) {
                e.printStackTrace()
                json
            }
        }

        /**
         * Returns null both for an absent key and for a key mapped to null. A present value that
         * is not a String makes the cast throw ClassCastException instead of returning null.
         */
        @JvmStatic
        fun getStringValue(key: String, map: Map<*, *>): String? {
            if (map.containsKey(key)) {
                return map[key] as String?
            }
            return null
        }

        /**
         * Zero and one arguments get the fixed Collections results: the empty list and an
         * immutable single-element list. Two or more arguments go to Arrays.asList. Callers must not modify
         * the zero- or one-item results, since both reject changes.
         */
        @JvmStatic
        fun asList(vararg items: Any?): List<*> {
            if (items.isEmpty()) {
                return Collections.EMPTY_LIST
            }
            if (items.size == 1) {
                return Collections.singletonList(items[0])
            }
            return Arrays.asList(*items)
        }

        /** Packs an incomplete two-byte sequence, or returns -1 if it is malformed. */
        @JvmStatic
        fun packTwoBytes(byte1: Int, byte2: Int): Int {
            // Accepts a lead byte of signed -12 or less and a second byte of -65 or less, the
            // continuation range. Both values are sign-extended ints, so the XOR cancels the
            // shared high bits. Example: -30 and -100 give 0xFFFFFFE2 xor 0xFFFF9C00 = 0x63E2,
            // which is 25570.
            if (byte1 <= -12 && byte2 <= -65) {
                return byte1 xor (byte2 shl 8)
            }
            return -1
        }

        /** State of the incomplete UTF-8 sequence that starts at [index] - 1 and runs to [limit]. */
        @JvmStatic
        fun incompleteUtf8Code(index: Int, bytes: ByteArray, limit: Int): Int {
            val byte1 = bytes[index - 1].toInt()
            // limit - index counts the bytes after the lead. For 0 the lead itself is returned
            // when it is at most -12; for 1 the work goes to packTwoBytes; for 2 three bytes are
            // packed, with the third shifted into bits 16 to 23. A lead above -12, such as -11, or
            // a following byte above -65 yields -1. findInvalidUtf8 calls this with at most two
            // trailing bytes, so any larger count raises AssertionError.
            when (limit - index) {
                0 -> {
                    if (byte1 > -12) {
                        return -1
                    }
                    return byte1
                }
                1 -> return packTwoBytes(byte1, bytes[index].toInt())
                2 -> {
                    val byte2 = bytes[index].toInt()
                    val byte3 = bytes[index + 1].toInt()
                    if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
                        return (byte3 shl 16) xor ((byte2 shl 8) xor byte1)
                    }
                    return -1
                }
                else -> throw AssertionError()
            }
        }

        /**
         * Trims every char at or below the space character. A string made only of tabs, newlines
         * or other control chars therefore counts as blank, while non-breaking and other spaces
         * above U+0020 do not.
         */
        @JvmStatic
        fun isNullOrBlank(obj: String?): Boolean {
            return obj == null || obj.trim { it <= ' ' }.isEmpty()
        }

        /**
         * Inspects only the parser's current event and never advances it, so the caller must
         * position the parser first. The name is compared exactly.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isEndTag(parser: XmlPullParser, name: String): Boolean {
            return parser.eventType == XmlPullParser.END_TAG && parser.name == name
        }

        /**
         * True only on API level 34 exactly, and only for a NoSuchMethodError whose message names
         * a constructor of android.media.NotProvisionedException. Any other error type, a null
         * throwable, a null message or any other API level gives false.
         */
        @JvmStatic
        fun isNotProvisionedError(ex: Throwable?): Boolean {
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ex is NoSuchMethodError && ex.message != null && ex.message!!
                .contains("Landroid/media/NotProvisionedException;.<init>(")
        }

        /**
         * Same test as isNotProvisionedError, but it matches a constructor of
         * android.media.ResourceBusyException instead.
         */
        @JvmStatic
        fun isResourceBusyError(ex: Throwable?): Boolean {
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ex is NoSuchMethodError && ex.message != null && ex.message!!
                .contains("Landroid/media/ResourceBusyException;.<init>(")
        }

        /**
         * Compares the configuration's font scale against 1.3, inclusive. For example, 1.15 gives
         * false while 1.3 and 2.0 give true.
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }

        /**
         * Like isEndTag, this reads only the current event and never calls next, so repeated calls
         * without advancing the parser give the same answer.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isStartTag(parser: XmlPullParser, name: String): Boolean {
            return parser.eventType == XmlPullParser.START_TAG && parser.name == name
        }

        /**
         * Opens the commentary screen in comments mode. Nothing happens when the context has no
         * section or when BrandState.create returns null for this activity, item, section and flags. Otherwise
         * the intent from ComposeBridgeActivity.createIntent gets the display type, the expand and magazine flags and the nav
         * source as extras. The section and item are passed with the intent to ExtraKeys.putSectionExtra and putItemExtras,
         * and the activity starts the intent.
         */
        @JvmStatic
        fun openComments(context: ActionRequest, action: FeedItemRequest) {
            val section = context.section
            if (section != null) {
                val activity = context.activity
                val item = action.feedItem
                val navFrom = context.name
                val expandComment = action.fromCache
                val isMagazineComment = action.allowRetry
                // Only the ordinal is sent, so reordering SocialDisplayType's constants changes the value
                // written for each mode.
                val displayType = SocialDisplayType.COMMENTS
                if (BrandState.create(activity, item, section, isMagazineComment, navFrom) != null) {
                    val intent = ComposeBridgeActivity.createIntent(activity, ComposeMode.Commentary)
                    intent.putExtra("extra_commentary_display_type", displayType.ordinal)
                    intent.putExtra("extra_expand_comment_on_open", expandComment)
                    intent.putExtra("extra_is_magazine_comment", isMagazineComment)
                    ExtraKeys.putSectionExtra(intent, section)
                    ExtraKeys.putItemExtras(intent, item)
                    intent.putExtra("extra_nav_from", navFrom)
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * Scans bytes from startIndex up to, but not including, limit. It returns 0 when every
         * sequence is complete and well formed and -1 at the first malformed byte. When the range
         * ends inside a multi-byte sequence it returns a packed state from incompleteUtf8Code
         * instead. Bytes are signed: ASCII is 0 or above, and continuation bytes 0x80 to 0xBF are
         * -128 to -65.
         */
        @JvmStatic
        fun findInvalidUtf8(startIndex: Int, bytes: ByteArray, limit: Int): Int {
            var index = startIndex
            // This fast path skips the ASCII prefix, so a range made only of ASCII returns 0 at
            // the next check.
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            if (index >= limit) {
                return 0  // Legal UTF-8 Byte Sequence.
            }
            while (index < limit) {
                val next = index + 1
                val byte1 = bytes[index].toInt()
                if (byte1 < 0) {
                    // Leads below -32 (0xE0) start two-byte forms. A lead below -62 (0xC2) covers
                    // stray continuation bytes and the overlong leads 0xC0 and 0xC1; it falls
                    // through to -1.
                    if (byte1 < -32) {
                        // Two-byte character
                        if (next >= limit) {
                            // A lone lead at the very end is incomplete rather than invalid, so
                            // the lead itself is returned as the state.
                            return byte1
                        }
                        if (byte1 >= -62) {
                            index += 2
                            if (bytes[next] <= -65) {
                                continue
                            }
                        }
                    } else if (byte1 < -16) {
                        // Three-byte character
                        if (next >= limit - 1) {
                            // Fewer than two bytes follow the lead, so the cut-off sequence is
                            // packed rather than rejected.
                            return incompleteUtf8Code(next, bytes, limit)
                        }
                        val third = index + 2
                        val byte2 = bytes[next].toInt()
                        // This rejects overlong forms and surrogate characters.
                        if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                            // For lead 0xE0 (-32) the second byte must be at least 0xA0 (-96), and
                            // for 0xED (-19) it must be below 0xA0. For example, 0xED 0xA0 0x80 is
                            // rejected.
                            index += 3
                            if (bytes[third] <= -65) {
                                continue
                            }
                        }
                    } else {
                        // Four-byte character
                        if (next >= limit - 2) {
                            return incompleteUtf8Code(next, bytes, limit)
                        }
                        val third = index + 2
                        var byte2 = bytes[next].toInt()
                        if (byte2 <= -65) {
                            // Adding 112 maps second bytes 0x90 to 0xBF onto 0 to 47, and 0x80 to
                            // 0x8F onto -16 to -1. Shifting the lead left by 28 places its low
                            // nibble in bits 28 to 31; leads 0xF8 and above turn negative.
                            byte2 += 112
                            // The sum shifted right by 30 is zero only for leads 0xF0 to 0xF4 with
                            // an allowed second byte: 0xF0 needs 0x90 or more, and 0xF4 needs less
                            // than 0x90. Example: 0xF4 0x90 gives 0 + 2^30, which shifts to 1 and
                            // is rejected.
                            if ((byte2 + (byte1 shl 28)) shr 30 == 0) {
                                val fourth = index + 3
                                if (bytes[third] <= -65) {
                                    index += 4
                                    if (bytes[fourth] <= -65) {
                                        continue
                                    }
                                }
                            }
                        }
                    }
                    // Every failed check in the three multi-byte branches ends here with -1.
                    return -1
                }
                // A non-negative byte inside the main loop is ASCII and advances the index by one.
                index = next
            }
            return 0
        }

        @JvmStatic
        fun launchAction(context: ActionRequest, action: ShareTarget) {
            context.activity.lifecycleScope.launch { shareTarget(context, action) }
        }

        /** Shares the target's item, or a whole section through its web link, via the app's ShareItemHelper. */
        private suspend fun shareTarget(context: ActionRequest, action: ShareTarget) {
            val activity = context.activity
            val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as FlapServiceComponent
            val item = action.item ?: FeedItem().apply {
                type = "section"
                sourceURL = action.section?.meta?.sourceURL
                title = action.section?.getTitleForDisplay()
            }
            (component.provider8.get() as ShareItemHelper).share(activity, item, action.section ?: context.section, context.name, context.flag)
        }

        /**
         * Follows the same flow as openComments, but with the flips display type; the
         * expand-comment extra is always false here.
         */
        @JvmStatic
        fun openFlips(context: ActionRequest, action: FeedItemRequest) {
            val section = context.section
            if (section != null) {
                val activity = context.activity
                val item = action.feedItem
                val navFrom = context.name
                val isMagazineComment = action.allowRetry
                val displayType = SocialDisplayType.FLIPS
                if (BrandState.create(activity, item, section, isMagazineComment, navFrom) != null) {
                    val intent = ComposeBridgeActivity.createIntent(activity, ComposeMode.Commentary)
                    intent.putExtra("extra_commentary_display_type", displayType.ordinal)
                    intent.putExtra("extra_expand_comment_on_open", false)
                    intent.putExtra("extra_is_magazine_comment", isMagazineComment)
                    ExtraKeys.putSectionExtra(intent, section)
                    ExtraKeys.putItemExtras(intent, item)
                    intent.putExtra("extra_nav_from", navFrom)
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * Same as openFlips, but with the likes display type.
         */
        @JvmStatic
        fun openLikes(context: ActionRequest, action: FeedItemRequest) {
            val section = context.section
            if (section != null) {
                val activity = context.activity
                val item = action.feedItem
                val navFrom = context.name
                val isMagazineComment = action.allowRetry
                val displayType = SocialDisplayType.LIKES
                if (BrandState.create(activity, item, section, isMagazineComment, navFrom) != null) {
                    val intent = ComposeBridgeActivity.createIntent(activity, ComposeMode.Commentary)
                    intent.putExtra("extra_commentary_display_type", displayType.ordinal)
                    intent.putExtra("extra_expand_comment_on_open", false)
                    intent.putExtra("extra_is_magazine_comment", isMagazineComment)
                    ExtraKeys.putSectionExtra(intent, section)
                    ExtraKeys.putItemExtras(intent, item)
                    intent.putExtra("extra_nav_from", navFrom)
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * Requires a section on the context; without one nothing happens, not even the usage
         * event. The tap_item_overflow usage event is submitted before the ActionDialogHolder is built. Its addOptionRes and
         * addOption calls then run in a fixed order: service actions, like, show less, pin, flip,
         * share, view on web, copy link, save image, flag, and finally remove and promote to
         * cover. menu.show() runs last.
         */
        @JvmStatic
        fun showItemOverflowMenu(context: ActionRequest, request: CoreActionTask) {
            val section = context.section
            if (section != null) {
                val activity = context.activity
                val anchor = request.anchor
                val item = request.item
                val showLike = true
                val showFlip = true
                val showShare = request.showShare
                val navFlag = context.flag
                UsageEvents.createItemEvent(
                    UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_item_overflow, section,
                    item, null, -1
                ).submit()
                val menu = ActionDialogHolder(activity)
                val title = FeedItemShowLess.buildReasonText(activity, item, section, "layout_overflow")
                // The title from FeedItemShowLess.buildReasonText is optional. It is also handed to the show-less action
                // below, possibly as null.
                if (title != null) {
                    menu.setTitle(title)
                }
                // Service entries need four things: the item must come from a third-party service,
                // the current account must have that service, a config must be found in ConfigServiceIndex.byId (or in
                // an empty map when it is null), and the config must have a non-null display name.
                // Failing any one skips the whole block.
                if (item.isFromThirdPartyService()) {
                    if (AppSessionManager.instance.currentAccount.hasService(item.service)) {
                        val service = item.service
                        val services = ConfigServiceIndex.byId
                        val configService = (services ?: emptyMap<Any?, Any?>())[service] as ConfigService?
                        if (configService != null) {
                            val serviceName = configService.displayName()
                            if (serviceName != null) {
                                // The service label, bookmark state and author link come from the
                                // flip attribution item when one is present, and from the item
                                // itself otherwise.
                                val attributionItem = item.flipAttributionItem ?: item
                                val serviceLabel = AppSessionManager.getServiceIconUrl(
                                    attributionItem.service,
                                    attributionItem.activityPubServiceDomain
                                )
                                if (item.isFromActivityPub()) {
                                    val label = activity.getString(
                                        R.string.social_action_boost_on_service_format,
                                        serviceName
                                    )
                                    val icon = AppCompatResources.getDrawable(activity, R.drawable.ic_boost_thin)
                                    ActionDialogHolder.addOption(menu, label, null, 0, icon, null, OverflowMenuAction(activity, section, item), 942)
                                }
                                if (item.isFromActivityPub()) {
                                    val bookmarked = attributionItem.isBookmarked()
                                    val label = activity.getString(
                                        if (bookmarked) R.string.social_action_bookmarked_on_service_format
                                        else R.string.social_action_bookmark_on_service_format,
                                        serviceName
                                    )
                                    val icon = AppCompatResources.getDrawable(
                                        activity,
                                        if (bookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark
                                    )
                                    ActionDialogHolder.addOption(
                                        menu, label, null, 0, icon, null,
                                        { postSocial(if (bookmarked) "unbookmark" else "bookmark", section, attributionItem) { attributionItem.isBookmarked = !bookmarked } }, 942
                                    )
                                }
                                // The follow entry is offered for both checked services, but only
                                // when the attribution item's findOriginal() result has an author
                                // section link.
                                if (item.isFromBluesky() || item.isFromActivityPub()) {
                                    val authorSectionLink = attributionItem.findOriginal().authorSectionLink
                                    if (authorSectionLink != null) {
                                        val label = activity.getString(
                                            R.string.social_action_follow_user_on_service_format,
                                            authorSectionLink.authorDisplayName, serviceName
                                        )
                                        val icon = AppCompatResources.getDrawable(activity, 2131231060)
                                        ActionDialogHolder.addOption(
                                            menu, label, null, 0, icon, null,
                                            { followAuthor(authorSectionLink) }, 942
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                if (showLike) {
                    if (item.isLikeableByUser(AppSessionManager.instance.currentAccount)) {
                        val liked = item.isLiked()
                        ActionDialogHolder.addOptionRes(
                            menu, if (liked) R.string.item_was_liked_state else R.string.like_button, 0,
                            if (liked) R.drawable.ic_blnc_heart_filled else R.drawable.ic_blnc_heart,
                            if (liked) android.R.color.transparent else 0, false,
                            { SocialHelper.likeItem(activity, section, item, "layout_overflow", anchor, item.service, false) }, 974
                        )
                    }
                }
                // Show less and the mute row (addMuteDomainRow) are skipped for items that carry a flintAd.
                // Otherwise they need either a logged-in account together with section.isCustomizable(), or item.canMute,
                // since && binds tighter than ||.
                if (item.flintAd == null) {
                    if (AppSessionManager.instance.currentAccount.isLoggedIn() && section.isCustomizable() || item.canMute) {
                        val showLess = { _: Any? -> FeedItemShowLess.showLessDialog(activity, item, section, title, "layout_overflow") }
                        ActionDialogHolder.addOptionRes(
                            menu, R.string.show_less_like_this, 0, R.drawable.ic_show_less_like_this, 0, false,
                            showLess, 1006
                        )
                        FeedItemShowLess.addMuteDomainRow(activity, menu, item, true, { _: Any?, _: Any? -> if (item.canMute) AppSessionManager.instance.currentAccount.muteSource(item.sourceDomain) else FeedItemShowLess.muteAuthorProfile(section, item, "layout_overflow") })
                    }
                }
                // Pin and unpin need the enableVenetiaMagazineAdvancement flag from AdConfig.current(),
                // section.isMagazine(), isOwnMagazine(section) for the current account, and an item that is not
                // promoted. The pinned state selects both the text and the icon.
                if (AdConfig.current().enableVenetiaMagazineAdvancement && section.isMagazine()) {
                    if (AppSessionManager.instance.currentAccount.isOwnMagazine(section) && !item.isPromoted()) {
                        ActionDialogHolder.addOptionRes(
                            menu, if (item.pinned) R.string.item_action_unpin else R.string.item_action_pin, 0,
                            if (item.pinned) R.drawable.ic_blnc_pinned_filled else R.drawable.ic_blnc_pin, 0, false,
                            OverflowMenuAction(item, section, activity), 1006
                        )
                    }
                }
                // Flip and share each need their caller flag and item.canShareUrl(). View on web
                // and flag are passed unconditionally.
                if (showFlip && item.canShareUrl()) {
                    ActionDialogHolder.addOptionRes(
                        menu, R.string.action_sheet_flip_item_into_magazine, 0, R.drawable.ic_blnc_flip, 0, false,
                        { SocialHelper.flipItem(activity, "flipboard", section, item, "layout_overflow", null, false, true) }, 1006
                    )
                }
                if (showShare && item.canShareUrl()) {
                    ActionDialogHolder.addOptionRes(
                        menu, R.string.share_button, 0, R.drawable.ic_blnc_share, 0, false,
                        { launchAction(ActionRequest(activity, section, "layout_overflow", navFlag), ShareItemAction(item)) }, 1006
                    )
                }
                ActionDialogHolder.addOptionRes(
                    menu, R.string.view_on_web_popover, 0, R.drawable.ic_open_in_new, 0, false,
                    OverflowMenuAction(activity, item, section, 2), 1006
                )
                val sourceURL = item.sourceURL
                if (sourceURL != null) {
                    // Copy link is offered only when the source URL is not blank.
                    val link = sourceURL.takeIf { it.isNotBlank() }
                    if (link != null) {
                        ActionDialogHolder.addOptionRes(
                            menu, R.string.copy_link_button, 0, R.drawable.ic_link, 0, false,
                            { ShareHelper.copyLink(activity, link, null) }, 1006
                        )
                    }
                }
                if (item.availableImage != null) {
                    ActionDialogHolder.addOptionRes(
                        menu, R.string.save_image_to_device, 0, 2131231234, 0, false,
                        OverflowMenuAction(activity, item, section, 3), 1006
                    )
                }
                ActionDialogHolder.addOptionRes(
                    menu, R.string.flag_inappropriate, 0, R.drawable.ic_report, 0, false,
                    OverflowMenuAction(activity, item, section, 4), 1006
                )
                val isOwner = AppSessionManager.instance.currentAccount.isOwnMagazine(section)
                val isAuthor = item.isAuthor(AppSessionManager.instance.currentAccount)
                val removalId = SubsystemUtil.getMagazineId(section, item)
                // Removal needs either section ownership or item authorship, plus the magazine
                // the item is in (SubsystemUtil.getMagazineId). Promote to cover additionally requires ownership and an item that
                // is not a status.
                if ((isOwner || isAuthor) && removalId != null) {
                    ActionDialogHolder.addOptionRes(
                        menu,
                        if (section.isCommunityFeed()) R.string.action_sheet_remove_from_group else R.string.action_sheet_remove,
                        0, R.drawable.ic_remove_circle_outline, 0, false,
                        OverflowMenuAction(activity, item, section, 5), 1006
                    )
                    if (isOwner && !item.isStatus()) {
                        ActionDialogHolder.addOptionRes(
                            menu, R.string.action_sheet_promote_to_cover, 0, R.drawable.ic_add_photo_alternate, 0,
                            false, { postSocial("promoteToCover", section, item) {} }, 1006
                        )
                    }
                }
                menu.show()
            }
        }

        /** Boosts the item (or the item it was flipped from) on its fediverse service. */
        fun boost(item: FeedItem, section: Section) {
            val boostItem = item.flipAttributionItem ?: item
            DeviceUtils.track(
                DeviceUtils.client(AppSessionManager.instance).boost(boostItem.socialActivityId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ UsageEvents.createItemEvent(UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_action, section, boostItem, "boost", -1).submit() }, RxActions.ON_ERROR)
            )
        }

        /** Posts the social action [socialId] for [item] in [section]; [onSuccess] runs once flap accepted it. */
        private fun postSocial(socialId: String, section: Section, item: FeedItem, onSuccess: () -> Unit) {
            val task = FlapPostTask(AppSessionManager.instance.flapClient(), AppSessionManager.instance.currentAccount)
            task.socialId = socialId
            task.sectionId = section.toc.remoteid
            task.service = item.service
            task.items = listOf(item)
            task.listener = object : FlapListener {
                override fun onSuccess(result: Map<*, *>?) = onSuccess()

                override fun onError(message: String?) = DebugLogger.main.log("flap.$socialId failed: $message")
            }
            task.launch()
        }

        /** Follows the author behind [link] by adding the author's profile section. */
        private fun followAuthor(link: FeedSectionLink) {
            val account = AppSessionManager.instance.currentAccount
            account.addSection(account.getOrCreateSectionFromFeedLink(link), -1, true, true, true, "layout_overflow", null, null, false)
        }

        @JvmStatic
        fun launchCommentsActivity(context: ActionRequest, action: FeedItemRequest) = openComments(context, action)

        @JvmStatic
        fun openLike(context: ActionRequest, action: FeedItemRequest) = openLikes(context, action)

        @JvmStatic
        fun openFlip(context: ActionRequest, action: FeedItemRequest) = openFlips(context, action)

        @JvmStatic
        fun open(context: ActionRequest, action: FlipTarget) = handleNavigation(context, action)

        @JvmStatic
        fun handleFeedAction(context: ActionRequest, action: FlipTarget) = handleNavigation(context, action)

        @JvmStatic
        fun openShare(context: ActionRequest, action: ShareTarget) = launchAction(context, action)

        @JvmStatic
        fun handleShareAction(context: ActionRequest, action: ShareTarget) = launchAction(context, action)

        @JvmStatic
        fun getStringFromMap(key: String, map: Map<*, *>) = getStringValue(key, map)

        @JvmStatic
        fun getBooleanOrDefault(key: String, map: Map<*, *>, default: Boolean) = getBooleanValue(key, map, default)

        /**
         * Uses binary multiples. From 10 of a unit the value is truncated to a whole number, and
         * from 1 of a unit it is shown with one decimal. KB switches to whole numbers only at 100
         * KiB (102400). Examples: 1536 gives 1.5 with KB, 150000 gives 146KB because 150000 / 1024
         * truncates to 146, and 5000000 gives about 4.77 with the MB pattern. Sizes from 1 to 1023
         * and negative sizes print as a bare number with no unit, and 0 gives "0".
         */
        @JvmStatic
        fun formatFileSize(size: Long): String {
            if (size >= 10995116277760L) {
                return String.format("%dTB", size / 1099511627776L)
            }
            if (size >= 1099511627776L) {
                return String.format("%.1fTB", size / 1.0995116E12f)
            }
            if (size >= 10737418240L) {
                return String.format("%dGB", size / 1073741824L)
            }
            if (size >= 1073741824L) {
                return String.format("%.1fGB", size / 1.0737418E09f)
            }
            if (size >= 10485760L) {
                return String.format("%dMB", size / 1048576L)
            }
            if (size >= 1048576L) {
                return String.format("%.1fMB", size / 1.048576E06f)
            }
            if (size >= 102400L) {
                return String.format("%dKB", size / 1024L)
            }
            if (size >= 1024L) {
                return String.format("%.1fKB", size / 1024.0f)
            }
            if (size == 0L) {
                return "0"
            }
            return String.format("%d", size)
        }

        /**
         * Marks the intent with the wakeful extra, starts the service, and takes one hold on the
         * shared, reference-counted wake lock for up to 60000 ms; completeWakefulIntent later
         * releases that hold when it sees the marker. An intent that already carried the marker
         * starts without another acquire, so the same intent never holds twice. When startService
         * returns null no hold is taken, but the marker stays set on the intent.
         */
        @JvmStatic
        fun startWakefulService(context: Context, intent: Intent): ComponentName? {
            synchronized(lock) {
                if (wakeLock == null) {
                    wakeLock = WakeLock(
                        context,
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "wake:com.google.firebase.iid.WakeLockHolder"
                    )
                    wakeLock!!.setReferenceCounted(true)
                }
                // The flag is read before the marker is written, so it reflects whether the caller
                // passed an intent that was already marked.
                val hasWakeLockExtra =
                    intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                val name = context.startService(intent)
                if (name != null) {
                    if (!hasWakeLockExtra) {
                        wakeLock!!.acquire(60000L)
                    }
                    return name
                } else {
                    return null
                }
            }
        }

        /**
         * Reads the named JVM system property. An absent property, or a SecurityException while
         * reading it, yields default. A value that toLongOrNull parses must lie within min..max
         * inclusive, or an IllegalStateException naming the property, the range and the value is
         * thrown; for example, min 1, max 10 and value 20 throws. Text that toLongOrNull cannot parse
         * leads to error() with the message, which throws an IllegalStateException.
         */
        @JvmStatic
        fun getLongSystemProperty(
            default: Long, min: Long, max: Long,
            property: String
        ): Long {
            var value: String? = null
            try {
                value = System.getProperty(property)
            } catch (e: SecurityException) {
            }
            if (value == null) return default

            val parsed = value.toLongOrNull()
            if (parsed != null) {
                if (min <= parsed && parsed <= max) return parsed
                val builder = StringBuilder("System property '")
                builder.append(property)
                builder.append("' should be in range ")
                builder.append(min)
                builder.append("..").append(max).append(", but is '")
                throw IllegalStateException(builder.append(parsed).append('\'').toString())
            }
            error("System property '" + property + "' has unrecognized value '" + value + "'")
            return 0L
        }

        /**
         * Upper-cases only the first char, using the default locale, so results can differ with
         * the device locale, as with the dotted and dotless i in Turkish. Example: hello becomes
         * Hello. A null or empty input is returned as it is.
         */
        /** Runs [source] for its effect, ignoring what it emits and any error. */
        @JvmStatic
        fun consume(source: io.reactivex.rxjava3.core.Observable<*>) = ObservableFactory.subscribe(source)

        /** Makes sure [dir] exists as a directory before files are created in it. */
        @JvmStatic
        fun prepareDirectory(dir: File) {
            dir.mkdirs()
        }

        @JvmStatic
        fun capitalize(text: String?): String? {
            return if (text != null && text.isNotEmpty()) {
                val firstLetter = text.substring(0, 1).uppercase(Locale.getDefault())
                val theRest = text.substring(1)
                firstLetter + theRest
            } else {
                text
            }
        }

        /**
         * The lower bound is always 1, so a property value of 0 or below throws. Bit 8 of flags
         * raises the upper bound from 2097150 to Int.MAX_VALUE. Both bounds fit in an Int, so
         * toInt() on a range-checked result is exact.
         */
        @JvmStatic
        fun getIntSystemProperty(default: Int, flags: Int, property: String): Int {
            val max: Int = if ((flags and 8) != 0) {
                Int.MAX_VALUE
            } else {
                2097150
            }
            return getLongSystemProperty(default.toLong(), 1L, max.toLong(), property).toInt()
        }

        /**
         * Bounds given in either order are swapped first. For example, clamp(5, 10, 0) returns 5
         * and clamp(15, 10, 0) returns 10. Equal bounds also take the swap branch, which changes
         * nothing.
         */
        @JvmStatic
        fun clamp(value: Float, min: Float, max: Float): Float {
            var min = min
            var max = max
            if (!(min < max)) {
                val temp = max
                max = min
                min = temp
            }
            return Math.max(min, Math.min(value, max))
        }

        /** Clamps [value] between zero and [bound], whichever way round they are. */
        @JvmStatic
        fun clamp(value: Int, bound: Int): Int {
            var low = bound
            var high = 0
            // Example: bound 5 gives the range 0..5, so 7 becomes 5. Bound -5 gives -5..0, so 7
            // becomes 0 and -9 becomes -5. Bound 0 pins every value to 0.
            if (low > 0) {
                high = low
                low = 0
            }
            return Math.max(low, Math.min(value, high))
        }

        /**
         * Empties the directory depth first, deleting each subdirectory only after emptying it,
         * but keeps the directory itself. The results of delete() are ignored, so entries that
         * cannot be deleted stay without any signal. A null, missing or non-directory file does
         * nothing.
         */
        @JvmStatic
        fun deleteContents(file: File?) {
            if (file != null && file.exists() && file.isDirectory) {
                for (child in file.listFiles()) {
                    if (child.isDirectory) {
                        deleteContents(child)
                        child.delete()
                    } else {
                        child.delete()
                    }
                }
            }
        }

        /**
         * Releases one hold only when the lock exists and the intent carries the marker set by
         * startWakefulService. The marker is cleared before the release, so completing the same
         * intent object twice releases only once.
         */
        @JvmStatic
        fun completeWakefulIntent(intent: Intent) {
            synchronized(lock) {
                if (wakeLock != null &&
                    intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                ) {
                    intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                    wakeLock!!.release()
                }
            }
        }

        /**
         * Walks both strings together. A space is skipped only where the chars differ, and a space
         * in first is skipped before one in second. Other differing chars must match ignoring
         * case. Both strings must be used up, so unmatched trailing spaces make the result false.
         * Example: "a b" and "AB" are equal, while "ab " and "AB" are not.
         */
        @JvmStatic
        fun equalsIgnoringSpacesAndCase(first: String, second: String): Boolean {
            val length = first.length
            val length1 = second.length
            var i = 0
            var j = 0
            while (i < length && j < length1) {
                val nextI = i + 1
                val char1 = first[i]
                val nextJ = j + 1
                val char2 = second[j]
                if (char1 != char2) {
                    if (char1 == ' ') {
                        i = nextI
                        continue
                    }
                    if (char2 != ' ') {
                        if (Character.toLowerCase(char1) != Character.toLowerCase(char2)) {
                            return false
                        }
                        i = nextI
                    }
                } else {
                    i = nextI
                }
                j = nextJ
            }
            return i == length && j == length1
        }

        /**
         * Dispatches on the action's type. A FlipAction goes to SocialHelper.flipItem, with a fixed fallback service string
         * when its service is null. A SectionRef starts the request from manager.shortenSection for the section's toc
         * and subscribes onResult for the result, with RxActions.ON_ERROR and an empty action as the other callbacks. A UrlFlip goes
         * to SocialHelper.composeFlipItem, and any other type does nothing.
         */
        @JvmStatic
        fun handleNavigation(context: ActionRequest, action: FlipTarget) {
            val navFrom = context.name
            val activity = context.activity
            if (action is FlipAction) {
                val service = action.service
                SocialHelper.flipItem(
                    context.activity, service ?: "flipboard", context.section, action.item, context.name, action.topicName, context.flag,
                    true
                )
                return
            }
            if (action is SectionRef) {
                val section = action.section
                val manager = AppSessionManager.instance.apiClient
                val toc = section.toc
                val request = manager.shortenSection(activity, toc.remoteid, section.getTitleForDisplay(), toc.imageUrl, false, null)
                    .subscribeOn(Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                // Kind 23: the section's short link goes into a magazine the reader picks, as a story's link does.
                val onResult = Consumer<ShortenSectionResponse> {
                    if (it.success && it.result != null) SocialHelper.composeFlipItem(activity, it.result, section, navFrom, null)
                    else ToastUtils.showToast(R.string.compose_url_shorten_error, activity)
                }
                val onError = RxActions.ON_ERROR
                val onComplete = io.reactivex.rxjava3.functions.Action { }
                DeviceUtils.track(request.subscribe(onResult, onError, onComplete))
                return
            }
            if (action is UrlFlip) {
                SocialHelper.composeFlipItem(activity, action.url, context.section, navFrom, null)
                return
            }
        }

        /**
         * Scans the current tag's attributes in order; the first exact name match wins, and
         * namespaces are not compared. Null means no attribute has that name.
         */
        @JvmStatic
        fun getAttributeValue(parser: XmlPullParser, name: String): String? {
            val attributeCount = parser.attributeCount
            for (i in 0 until attributeCount) {
                if (parser.getAttributeName(i) == name) {
                    return parser.getAttributeValue(i)
                }
            }
            return null
        }

        /**
         * default applies only when the key is absent. A present key whose value is null or not a
         * Boolean makes the cast throw.
         */
        @JvmStatic
        fun getBooleanValue(key: String, map: Map<*, *>, default: Boolean): Boolean {
            if (map.containsKey(key)) {
                return map[key] as Boolean
            }
            return default
        }

    }
}
