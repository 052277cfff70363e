/*
 * Bundles unrelated helpers behind one abstract class and its companion object. The instance
 * methods write Waiter links and do identity-based compare-and-set on a FutureState's listeners,
 * value and waiters while holding the future's monitor. The companion holds static helpers: cue
 * timeline emission, bounded BigDecimal parsing, a least-squares polynomial fit, annotation
 * attribute merging, blocking and suspending coroutine helpers, text-input geometry, credential
 * error mapping, reflection delegate access, and the feed-item open flow. That flow runs through
 * openCustomTab, which either launches a Custom Tab or routes to section, album, video or item
 * screens, often ending in openItemActivity. The only mutable companion state is cachedCloseIcon,
 * which closeIcon() fills on its first call.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.app.ActivityOptions
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.view.inputmethod.ExtractedText
import android.widget.RemoteViews
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.graphics.drawable.toBitmap

import com.flipboard.customTabs.CustomTabsData
import com.flipboard.customTabs.CustomTabsReceiver
import com.flipboard.data.models.ValidSectionLink

import flipboard.activities.CustomTabsReaderActivity
import flipboard.activities.FlipboardActivity
import flipboard.app.FlipboardApplication
import flipboard.app.R
import flipboard.model.Ad
import flipboard.model.CommentaryResult
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.TocSection
import flipboard.toolbox.usage.UsageEvent

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.math.BigDecimal
import java.util.Locale
import java.util.Objects
import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class FlipboardHelpers {
    companion object {
        const val ZERO: Int = 0

        @JvmField
        val tagNames: Array<String> = arrayOf("LDU")

        @JvmField
        val noTags: Array<String> = emptyArray()

        @JvmField
        val lock: Any = Any()

        /** The colour resource [id] read inside a replace group of [key] (one group per colour choice). */
        @JvmStatic
        fun colorInGroup(composer: androidx.compose.runtime.Composer, key: Int, id: Int, unused: androidx.compose.runtime.Composer, changed: Boolean): Long {
            composer.startReplaceGroup(key)
            val color = ResourceColors.colorResource(composer, id)
            composer.endReplaceGroup()
            return color
        }

        /**
         * Maps a 0..1 float to the paint's 0..255 alpha. NaN leaves the paint untouched, and
         * values outside the range are clamped first. For example, 0.5 becomes round(127.5) = 128,
         * 1.7 becomes 255 and −0.2 becomes 0.
         */
        @JvmStatic
        fun setAlpha(paint: TextPaint, alpha: Float) {
            if (!alpha.isNaN()) {
                var value = alpha
                if (value < 0.0f) {
                    value = 0.0f
                }
                paint.alpha = Math.round((if (value > 1.0f) 1.0f else value) * 255.0f)
            }
        }

        /**
         * Opens the item screen for provider's feed item. It first stores the promoted flag and
         * the optional carousel page on the intent. The section must contain the item before
         * launch, so it is appended when missing. Passing a null view or running on a small screen
         * skips the scale-up animation.
         */
        @JvmStatic
        fun openItemActivity(intent: Intent, provider: LayoutItem, ad: Ad?, section: Section, page: Int?, activity: FlipboardActivity, view: View?, launchedByCustomFeed: Boolean) {
            intent.putExtra("extra_item_promoted", launchedByCustomFeed)

            if (page != null) {
                intent.putExtra("position_in_round_up_item_carousel", page.toInt())
            }

            val info = provider.info
            val feedItem: FeedItem = info.feedItem

            // The item is added only when its id is absent, so opening the same item repeatedly
            // does not duplicate it in the section.
            if (section.findItem(info.id) == null) {
                section.setItems(section.items.orEmpty() + feedItem)
            }

            val manager = AppSessionManager.instance
            // The large-screen branch returns right after launching, with a scale-up animation
            // from the view's full bounds. The fade transition and ad click tracking below
            // therefore run only on the other path.
            if (manager.isLargeScreen() && view != null) {
                LinkHelper.openItemForResult(activity, feedItem, section, intent,
                    ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.width, view.height)
                        .toBundle()
                )
                return
            }
            LinkHelper.openItemForResult(activity, feedItem, section, intent, null)

            if (provider is AdLayoutItem) {
                activity.overridePendingTransition(R.anim.fade_in, 0)

                // A click URL is tracked only when the ad layout item has tracking data and that
                // data carries a URL.
                val tracking = provider.tracking
                if (tracking != null) {
                    val clickUrl = tracking.clickUrl
                    if (clickUrl != null) {
                        AdController.logAdMetricFor(clickUrl, ad, true, null, false)
                    }
                }
            }
        }

        /**
         * Both PendingIntents in openCustomTab use these flags. On API 31 and later FLAG_MUTABLE is
         * OR-ed onto FLAG_UPDATE_CURRENT; earlier releases get FLAG_UPDATE_CURRENT alone.
         */
        @JvmStatic
        fun pendingIntentFlags(): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        }

        /**
         * Iterates over the length of first, so second must be at least as long. The sum accumulates in
         * Float precision.
         */
        @JvmStatic
        fun dot(first: FloatArray, second: FloatArray): Float {
            var sum = 0.0f;

            for (i in first.indices) {
                sum += first[i] * second[i]
            }

            return sum;
        }

        @JvmStatic
        fun resourceUri(application: FlipboardApplication, resourceId: Int): Uri? {
            if (resourceId != 0) {
                return Uri.parse("android.resource://${application.packageName}/${resourceId}")
            } else {
                return null
            }
        }

        // bits of defaults: 4 drops pagePosition, 0x80 drops intentFlag, 0x100 drops isPromoted
        @JvmStatic
        fun openCustomTab(feedItem: LayoutItem, providerRef: Section, pagePosition: Int?, activity: FlipboardActivity, launchedByCustomFeed: Boolean, provider: View?, navFrom: String, intentFlag: Boolean = false, isPromoted: Boolean = false, defaults: Int = 0) {
            // target may later become the ad's wrapped item. feedItem itself stays the original
            // and is what openItemActivity receives.
            var target: LayoutItem = feedItem
            val position: Int? = if ((defaults and 4) != 0) null else pagePosition
            val flag = if ((defaults and 0x80) != 0) false else intentFlag
            val promoted = if ((defaults and 0x100) != 0) false else isPromoted

            val info = feedItem.info
            val itemId = info.id
            val item: FeedItem = info.feedItem
            val tocSection: TocSection = providerRef.tocSection

            // The Custom Tab path applies only to web items with the feature enabled. If no client
            // is bound, binding is started with a resolved package. When client is still null
            // afterwards, control falls through to the in-app routing below.
            if (feedItem is WebLayoutItem && LinkSettings.useCustomTabs) {
                val webItem = feedItem
                val webInfo = webItem.info
                val carouselPosition = if (position != null) position.toInt() else -1
                if (CustomTabsState.session == null) {
                    val packageName = CustomTabsClient.getPackageName(activity, null)
                    if (packageName != null) {
                        CustomTabsState.packageName = packageName
                        CustomTabsClient.bindCustomTabsService(activity, packageName, CustomTabsState.connection)
                    }
                }

                val client = CustomTabsState.session
                if (client != null) {
                    val remoteId = tocSection.getRemoteid()
                    val webItemId = webInfo.id
                    val webFeedItem: FeedItem = webInfo.feedItem
                    // The tab metadata is kept in SessionCache and also saved as JSON in
                    // preferences under "pref_key_custom_tabs_data".
                    val data = CustomTabsData(remoteId, webItemId, navFrom, carouselPosition, promoted)
                    TableInfoReader.customTabsData = data
                    val editor: SharedPreferences.Editor = AppPreferences.get().edit()
                    editor.putString("pref_key_custom_tabs_data",
                        JsonFormats.json.encodeToString(CustomTabsData.serializer(), data))
                    editor.apply()

                    val actions = CustomTabActions()
                    val service = CommonUtils2.findServiceName(webFeedItem)
                    // An item with no social service falls back to a fixed default service name
                    // for the share target.
                    val serviceName = if (service == null) "flipboard" else service
                    val shareTargetForService = ShareDestination.fromServiceName(serviceName)
                    actions.destinationState.value = shareTargetForService
                    // When the section hides counts, the like and share counts are still set but
                    // not shown. The comment count is always set.
                    val hidesCounts = !providerRef.isCustomizable()
                    val commentary: CommentaryResult.Item<FeedItem> = webFeedItem.getCommentary()
                    val likeCount = commentary.likeCount(hidesCounts)
                    val likeAction = actions.like
                    likeAction.setCount(likeCount)
                    actions.comment.setCount(commentary.commentCount())
                    val shareCount = commentary.shareCount(hidesCounts)
                    val shareAction = actions.share
                    shareAction.setCount(shareCount)
                    likeAction.setActive(webFeedItem.isLiked())
                    likeAction.setEnabled(webFeedItem.isLikeableByUser(AppSessionManager.instance.currentAccount))
                    val showCounts = !hidesCounts
                    likeAction.setVisible(showCounts)
                    shareAction.setEnabled(webFeedItem.getCanShareLink())
                    shareAction.setVisible(showCounts)
                    actions.urlShare.setEnabled(webFeedItem.canShareUrl())

                    val intentBuilder = CustomTabsIntent.Builder(client)
                    val animate = CustomTabsState.animationsEnabled(activity)
                    val tabIntent: Intent = Intent()
                    // Start and exit animations are attached only when the app reports animations
                    // as enabled.
                    if (animate) {
                        intentBuilder.setStartAnimations(activity, R.anim.slide_in_from_end, R.anim.stack_push)
                        tabIntent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                            ActivityOptions.makeCustomAnimation(activity, R.anim.stack_pop, R.anim.slide_out_to_end)
                                .toBundle())
                    }
                    tabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                    intentBuilder.setShareState(2)
                    tabIntent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)

                    // The toolbar color goes in its own bundle. The back arrow is tinted with
                    // color −1 and sent as a bitmap close icon.
                    val toolbarColors = Bundle()
                    toolbarColors.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", -16777216)
                    tabIntent.putExtras(toolbarColors)
                    val backIcon: Drawable = DrawableLoader.getDrawable(R.drawable.ic_arrow_back, activity)
                    backIcon.setTint(-1)
                    tabIntent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", backIcon.toBitmap())

                    // The reader action button appears only when reader mode is supported and
                    // enabled in config. It fires a PendingIntent for CustomTabsReaderActivity
                    // with request code 0x3e9.
                    if (CustomTabsState.isReaderSupported() && AdConfig.current().getCustomTabsReaderEnabled()) {
                        val readerIcon: Drawable = DrawableLoader.getDrawable(R.drawable.ic_blnc_reader, activity)
                        readerIcon.setTint(-1)
                        val readerBitmap: Bitmap = readerIcon.toBitmap()
                        val description: String = activity.getString(R.string.reader_view_toggle_reader_view_title)
                        val readerIntent: PendingIntent = PendingIntent.getActivity(
                            activity,
                            0x3e9,
                            Intent(activity, CustomTabsReaderActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                            pendingIntentFlags()
                        )
                        val actionButton = Bundle()
                        actionButton.putInt("android.support.customtabs.customaction.ID", 0)
                        actionButton.putParcelable("android.support.customtabs.customaction.ICON", readerBitmap)
                        actionButton.putString("android.support.customtabs.customaction.DESCRIPTION", description)
                        actionButton.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", readerIntent)
                        tabIntent.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", actionButton)
                        tabIntent.putExtra("android.support.customtabs.extra.TINT_ACTION_BUTTON", true)
                    }

                    val itemService = webInfo.service
                    val shareTarget: ShareDestination = actions.currentDestination()
                    val likeLabel = SocialCardCounts.getLikeActionLabel(activity, AppSessionManager.instance.getConfigService(itemService))
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

                    // Each menu item gets its own request code from 555 to 558. Code 559 is shared
                    // by the MASTODON and EXTERNAL extra actions, which exclude each other.
                    intentBuilder.addMenuItem(likeLabel, AppUtils.createMenuActionIntent(activity, 555, CustomTabAction.Like.getId()))
                    intentBuilder.addMenuItem(activity.getString(R.string.social_action_commentary),
                        AppUtils.createMenuActionIntent(activity, 556, CustomTabAction.Comment.getId()))
                    intentBuilder.addMenuItem(activity.getString(R.string.flip_button),
                        AppUtils.createMenuActionIntent(activity, 557, CustomTabAction.Flip.getId()))
                    intentBuilder.addMenuItem(activity.getString(R.string.share_button),
                        AppUtils.createMenuActionIntent(activity, 558, CustomTabAction.Share.getId()))
                    if (shareTarget == ShareDestination.MASTODON) {
                        intentBuilder.addMenuItem(activity.getString(R.string.social_action_boost_on_mastodon),
                            AppUtils.createMenuActionIntent(activity, 559, CustomTabAction.MastodonBoost.getId()))
                    } else if (shareTarget == ShareDestination.EXTERNAL) {
                        intentBuilder.addMenuItem(activity.getString(R.string.social_action_repost),
                            AppUtils.createMenuActionIntent(activity, 559, CustomTabAction.ExternalShare.getId()))
                    }

                    // The actions and handler are stored in CustomTabToolbar's static fields, and
                    // each launch replaces the previous ones.
                    val handler = TabActionHandler(activity, providerRef, navFrom, webItem, 3.toByte())
                    AppUtils.coreActionsModel = actions
                    CustomTabsState.handler = handler
                    val views: RemoteViews = AppUtils.buildRemoteActionViews(activity, actions)
                    val viewIds: IntArray = AppUtils.actionButtonIds
                    val applicationContext: Context = activity.applicationContext
                    val receiverContext: Context = activity.applicationContext
                    // The remote-views toolbar reports clicks through a broadcast PendingIntent to
                    // CustomTabsReceiver with request code 8765309.
                    val broadcast: PendingIntent = PendingIntent.getBroadcast(applicationContext, 8765309,
                        Intent(receiverContext, CustomTabsReceiver::class.java), pendingIntentFlags())
                    tabIntent.putExtra("android.support.customtabs.extra.EXTRA_REMOTEVIEWS", views)
                    tabIntent.putExtra("android.support.customtabs.extra.EXTRA_REMOTEVIEWS_VIEW_IDS", viewIds)
                    tabIntent.putExtra("android.support.customtabs.extra.EXTRA_REMOTEVIEWS_PENDINGINTENT", broadcast)

                    val tabs = intentBuilder.build()
                    val launchIntent = tabs.intent as Intent
                    launchIntent.putExtras(tabIntent)
                    var referrer: String? = webInfo.feedItem.getReferrer()
                    // Without an item referrer, the config template is formatted with the
                    // URL-encoded page URL. The tab itself opens webItem.openUrl.
                    if (referrer == null) {
                        val args = arrayOfNulls<Any>(1)
                        val pageUrl = webItem.pageUrl
                        val template = AdConfig.current().getWebViewRefererString()
                        args[0] = Uri.encode(pageUrl)
                        referrer = String.format(template, *args)
                    }
                    launchIntent.putExtra("android.intent.extra.REFERRER", referrer)
                    tabs.launchUrl(activity, Uri.parse(webItem.openUrl))

                    // After launching, a CustomFeedTask starts in the activity's lifecycle scope,
                    // but only when the custom-feeds preference is on and the item has a
                    // customFeedId. Both branches then return.
                    if (AppPreferences.get().getBoolean("pref_key_enable_custom_feeds_features", false)) {
                        val customFeedId: String? = webInfo.sourceDomain
                        if (customFeedId != null) {
                            activity.lifecycleScope.launch(block =
                                CustomFeedTask(activity, customFeedId, null, 4.toByte()))
                            return
                        }
                    }
                    return
                }
            }

            var ad: Ad? = null
            // A promoted item's click is tracked before anything else. Deeplink-click ads open a
            // VIEW intent and stop there; other ads continue with their wrapped item as target.
            if (feedItem is PromotedLayoutItem) {
                val promotedAd: Ad = feedItem.ad
                ad = promotedAd
                AdController.logClick(feedItem.clickTracking, promotedAd)
                if (promotedAd.deeplink_clicks) {
                    val uri = Uri.parse(feedItem.deeplinkUrl)
                    activity.startActivity(Intent("android.intent.action.VIEW", uri))
                    return
                }
                target = feedItem.wrapped
            }

            // This value becomes the "extra_item_promoted" flag in openItemActivity.
            val promotedOrAd = promoted || ad != null

            // Placeholder items fall past every branch, so opening one does nothing.
            if (target !is PlaceholderLayoutItem) {
                if (target is SectionLinkItem) {
                    // The navFrom value "layout" is reported as "section_item" for section links;
                    // other values pass through.
                    val from = if (navFrom == "layout") "section_item" else navFrom
                    SectionNavigator.startSection(SectionNavigatorFactory.create(target.link, ad, providerRef), activity, from,
                        tocSection.getRemoteid(), target.info.id, null, null, 112)
                    return
                }

                // An album with a detail section link opens that link. Otherwise a local album
                // section is built from the item's children. For a status primary item, the first
                // child with no referred-by items gets the primary as referrer. Children lacking a
                // source URL inherit the album's. requireNonNull throws if the album has no id.
                if (target is AlbumLayoutItem) {
                    val primaryItem: FeedItem = item.getPrimaryItem()
                    val detailSectionLink: FeedSectionLink? = primaryItem.getDetailSectionLink()
                    if (detailSectionLink == null) {
                        if (primaryItem.isStatus()) {
                            val items = item.getItems()
                            if (items != null) {
                                var unreferred: FeedItem? = null
                                for (candidate in items) {
                                    if (candidate.getReferredByItems() == null) {
                                        unreferred = candidate
                                        break
                                    }
                                }
                                if (unreferred != null) {
                                    unreferred.setReferredByItems(listOf(primaryItem))
                                }
                            }
                        }

                        val albumSection = Section(false, Objects.requireNonNull(item.getId()), item.getFeedType(), item.getTitle(),
                            item.getService(), primaryItem.getAuthorImage()?.largestAvailableUrl)
                        val albumItems = item.getItems()
                        albumSection.setItems(if (albumItems != null) ArrayList(albumItems) else emptyList())
                        val withoutSource = ArrayList<FeedItem>()
                        for (albumItem in albumSection.items) {
                            if ((albumItem as FeedItem).getSourceURL() == null) {
                                withoutSource.add(albumItem)
                            }
                        }
                        for (albumItem in withoutSource) {
                            albumItem.setSourceURL(item.getSourceURL())
                        }
                        albumSection.readOnly = true
                        albumSection.isSingleItem = true
                        SectionNavigator.startSection(SectionNavigatorFactory.fromSection(albumSection), activity, "item-album", null, null, null, null, 124)
                        return
                    }
                    SectionNavigator.startSection(SectionNavigatorFactory.fromLink(detailSectionLink), activity, "item-album", null, null, null, null, 124)
                    return
                }

                // Topic items are handed to ItemActions rather than opening a screen.
                if (target is TopicLayoutItem) {
                    ItemActions.performComment(ActionRequest(activity, providerRef, "layout_item", false, 24), FeedItemRequest(item, true, 4))
                    return
                }

                // On large screens every type except video opens the item activity directly.
                // Videos go to VideoLauncher regardless of screen size.
                if (AppSessionManager.instance.isLargeScreen() && target !is VideoLayoutItem) {
                    openItemActivity(LinkHelper.createDetailIntent(activity, itemId, tocSection.getRemoteid(), navFrom, flag),
                        feedItem, ad, providerRef, position, activity, provider, promotedOrAd)
                    return
                }

                if (target is VideoLayoutItem) {
                    val remoteId = tocSection.getRemoteid()
                    val sectionLink: ValidSectionLink? = target.sectionLink
                    var linkId: String? = sectionLink?.remoteId
                    // The section link id is passed only when the link and its remote id exist and
                    // the section's meta has no video icon set.
                    if (sectionLink == null || linkId == null || providerRef.hasVideoIcon()) {
                        linkId = null
                    }
                    VideoLauncher.play(item, providerRef, linkId, activity, false, provider, navFrom, false, true, 0)
                    return
                }

                // Roundup items only log an enter usage event here. They then continue to the
                // regular item open below.
                if (target is RoundupLayoutItem) {
                    val event: UsageEvent = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.general)
                    event.set(UsageEvent.CommonEventData.section_id, tocSection.getRemoteid())
                    event.set(UsageEvent.CommonEventData.partner_id, providerRef.getPartnerId())
                    event.set(UsageEvent.CommonEventData.item_partner_id, item.getPartnerID())
                    event.set(UsageEvent.CommonEventData.nav_from, "story_roundup")
                    event.set(UsageEvent.CommonEventData.view_count, 0)
                    event.submit()
                }

                val intent = LinkHelper.createDetailIntent(activity, itemId, tocSection.getRemoteid(), navFrom, flag)
                // Items launched by a custom feed carry two extra intent values to the item
                // screen.
                if (launchedByCustomFeed) {
                    intent.putExtra("launched_by_flipboard_activity", activity.launchedByFlipboard)
                    intent.putExtra("opened_from_seneca", true)
                }
                openItemActivity(intent, feedItem, ad, providerRef, position, activity, provider, promotedOrAd)
                return
            }
        }
    }
}
