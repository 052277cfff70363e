/*
 * Routes a user's social actions on feed items and profiles into login prompts, network requests,
 * dialogs or started activities. These actions are liking, flipping, composing, blocking, muting,
 * opening or sharing links, and inviting contributors. Actions that need an account first check
 * for pending account details. If some are found, they start the login flow with a pending-action
 * object built from the same arguments and do nothing else now. Every method reads the current
 * account and API clients from the shared session held in the app field.
 */
package unnamed

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Html
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.flipboard.composeBridge.ComposeBridgeActivity
import flipboard.activities.AccountLoginActivity
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.UserState
import flipboard.toolbox.usage.UsageEvent
import flipboard.util.InviteContributorReceiver

object SocialHelper {
    @JvmField val log = FlipLogger.forName("SocialHelper")
    /**
     * Session instance captured once when the object is first initialized and shared by every
     * method below.
     */
    val app = AppSessionManager.instance

    /**
     * Toggles the like state of an item for serviceId, where the new state is the inverse of what
     * the item currently reports. The item is updated locally before the request is made.
     * LikeRollbackAction and LikeFailureNotice are given the new state for the error path. flag is
     * passed only to LikeResultConsumer.
     */
    fun likeItem(
        activity: FlipboardActivity,
        section: Section,
        item: FeedItem,
        navFrom: String,
        anchorView: View?,
        serviceId: String?,
        flag: Boolean
    ) {
        // Early exits run in order: pending login, then non-membership of a community group, then
        // a missing social id. Each one returns before the item's like state is touched.
        if (AuthFlow.hasPendingAccountDetails()) {
            AppEvent.startLogin(
                AccountLoginActivity.Companion,
                activity,
                navFrom,
                LoginContext(2, null),
                false,
                false,
                false,
                0,
                PendingLikeAction(activity, section, item, navFrom, anchorView, serviceId)
            )
            return
        }

        // Liking inside a community group section requires membership, so non-members get the join
        // prompt instead and no request is sent.
        if (section.isCommunityFeed() && !section.getMeta().isMember) {
            GroupJoinPrompt.showJoinGroupPrompt(section, activity, navFrom)
            return
        }

        val socialActivityId = item.getSocialActivityId()
        // Without a social activity id there is nothing to send to like or unlike. The section id
        // and the item's JSON are reported as a non-fatal error and the method returns.
        if (socialActivityId == null) {
            val ex = IllegalStateException("Cannot like/unlike an item without oid")
            CrashReporter.logNonFatal("section: " + section.toc.remoteid + ", item: " + GsonHelper.toJsonString(item), ex)
            return
        }

        // Example: an item already liked on serviceId gives isLiked false, so the feedback prompt
        // is skipped and the unlike request is sent.
        val isLiked = !item.isLikedOnService(serviceId)

        // Maybe show the "see more from publisher" feedback snackbar
        if (isLiked && anchorView != null && !item.isFromThirdPartyService()) {
            // Falls back to the primary item's author link when the item itself has none.
            val link = item.getAuthorSectionLink() ?: item.getPrimaryItem().getAuthorSectionLink()
            if (link != null) {
                val currentAccount = app.getCurrentAccount()
                val publisherSection = currentAccount.getOrCreateSectionFromFeedLink(link)
                // The prompt is offered only when the publisher section can be added for this
                // account and is not already followed.
                if (publisherSection.canAddToHome(currentAccount) && !publisherSection.isFollowed()) {
                    // A failure to show the feedback must not stop the like itself
                    try {
                        // With the user-comms API enabled, the prompt goes through
                        // UserCommsHelper. Otherwise the snackbar is built here and its enter
                        // event is logged directly.
                        if (!AdConfig.get().getDisableUserCommsApi()) {
                            UserCommsDisplay.showItemByEvent(
                                "like_feedback_snackbar",
                                null,
                                LikeFeedbackUserComm(link, activity, anchorView)
                            )
                        } else {
                            val feedbackResponse = FeedbackResponse()
                            val startTime = System.currentTimeMillis()
                            val text = activity.getString(R.string.like_feedback_see_more_from_publisher, link.title)
                            val snackbar = Snackbar.make(anchorView, text, 4500)
                            val followText = activity.getString(R.string.social_button_follow)

                            // The same FeedbackResponse instance goes to both the Follow click
                            // listener and the snackbar callback. Whatever the listener records is
                            // therefore visible to the reporter, together with startTime.
                            val followClickListener = MultiActionClickListener(
                                currentAccount,
                                publisherSection,
                                activity,
                                link,
                                feedbackResponse
                            )

                            snackbar.setAction(followText, followClickListener)
                            snackbar.addCallback(LikeFeedbackSnackbarReporter(startTime, feedbackResponse))
                            snackbar.show()

                            val event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.user_comm)
                            event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.direct_response)
                            event.set(UsageEvent.CommonEventData.display_style, UsageEvent.DisplayStyle.snackbar)
                            event.set(UsageEvent.CommonEventData.item_type, UsageEvent.ItemType.like_feedback_snackbar)
                            event.submit()
                        }
                    } catch (_: IllegalArgumentException) {
                    }
                }
            }
        }

        val socialUtil = app.getApiClient()
        // Local state changes before the request, so later reads of isLikedOnService already see
        // the new value even while the request is pending.
        item.setLikedOnService(serviceId, isLiked)

        val observable = if (isLiked) {
            socialUtil.api().like(socialActivityId)
        } else {
            socialUtil.api().unlike(socialActivityId)
        }

        // The request is chained with LikeResultConsumer, which receives the new state, then
        // LikeRollbackAction and LikeFailureNotice. It ends in an EmptyObserver.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(LikeResultConsumer(isLiked, section, item, flag, navFrom))
            .doOnError(LikeRollbackAction(item, serviceId, isLiked))
            .doOnError(LikeFailureNotice(activity, isLiked))
            .subscribe(EmptyObserver())

        // Reads back the state set above, so ad like metrics are logged only when this call turned
        // the like on. The item must also have both a flint ad and a like metric value.
        if (item.isLikedOnService(serviceId)) {
            val flintAd = item.getFlintAd()
            val metricValues = item.getMetricValues()
            if (flintAd != null && metricValues != null) {
                val metricValue = metricValues.getLike()
                if (metricValue != null) {
                    AdController.logAdMetricFor(metricValue, flintAd, true, null, false)
                }
            }
        }
    }

    /**
     * Starts flipping an item along one of four paths. Accounts using external flip hand off to
     * another app or a feed action. A pending login defers the flip. Items with a source URL open
     * the compose screen prefilled with their details. Anything else shows a generic error toast.
     */
    fun flipItem(
        activity: FlipboardActivity,
        serviceId: String,
        section: Section?,
        item: FeedItem,
        navFrom: String,
        promotedMetadata: String?,
        isPromoted: Boolean,
        logAction: Boolean
    ) {
        // The tap event is submitted before any branch, so it is recorded even when the flip then
        // defers to login or fails.
        if (logAction) {
            UsageEvents.createTapFlipEvent(section, item, navFrom).submit()
        }

        if (app.getCurrentAccount().usesExternalFlip()) {
            // In the briefing app, the flip becomes a plain-text share of the source URL, sent to
            // the named package when it is installed and enabled. Otherwise the store intent
            // opens. The open event records which target was used.
            if (DeviceUtils.isBriefingApp(app)) {
                val packageManager = activity.getPackageManager()
                val installed = try {
                    // A missing package throws NameNotFoundException, which is treated the same as
                    // a disabled one.
                    packageManager.getApplicationInfo("flipboard.app", 0).enabled
                } catch (_: PackageManager.NameNotFoundException) {
                    false
                }

                val intent: Intent
                val targetId: UsageEvent.TargetId
                if (installed) {
                    intent = Intent("android.intent.action.SEND").apply {
                        putExtra("android.intent.extra.TEXT", item.getSourceURL())
                        type = "text/plain"
                        setClassName(
                            "flipboard.app",
                            "flipboard.activities.ShareActivityAlias"
                        )
                    }
                    targetId = UsageEvent.TargetId.flipboard
                } else {
                    intent = BriefingNavigation.buildPlayStoreIntent("briefing_plus_flip")
                    targetId = UsageEvent.TargetId.play_store
                }
                activity.startActivity(intent)
                BriefingNavigation.trackOpenEvent(targetId, navFrom)
            } else {
                // Other external-flip accounts go through the shared feed action handler with an
                // ItemFlipJob for the item.
                CommonUtils.handleFeedAction(
                    ActionRequest(
                        activity, null, navFrom, false
                    ), FlipAction(item, null, 6)
                )
            }
        } else if (AuthFlow.hasPendingAccountDetails()) {
            AppEvent.startLogin(
                AccountLoginActivity.Companion,
                activity,
                navFrom,
                LoginContext(2, promotedMetadata),
                false,
                false,
                false,
                0,
                PendingFlipAction(activity, serviceId, section, item, navFrom, promotedMetadata, isPromoted)
            )
        } else if (item.getSourceURL() != null) {
            val sourceURL = item.getSourceURL()
            var isThirdPartyService = false
            // Any serviceId other than the app's own is treated as third-party and passed on as
            // skipMagazineSelection.
            if (serviceId != "flipboard") {
                isThirdPartyService = true
            }
            val availableImage = item.getAvailableImage()
            val largestAvailableUrl = availableImage?.largestAvailableUrl

            val strippedTitle = item.getStrippedTitle()
            var flipAttributionAvatarUrl: String? = null
            val attrItem = item.getFlipAttributionItem()
            if (attrItem != null) {
                val attrImage = attrItem.getAuthorImage()
                if (attrImage != null) {
                    flipAttributionAvatarUrl = attrImage.largestAvailableUrl
                }
            }
            val attrItem2 = item.getFlipAttributionItem()
            val attrItem2DisplayName = attrItem2?.getAuthorDisplayName()
            val authorSectionLink = item.getAuthorSectionLink()
            // The attribution source prefers the author section link's title and falls back to the
            // item's source domain.
            var linkTitle = if (authorSectionLink != null) authorSectionLink.title else null
            if (linkTitle == null) {
                linkTitle = item.getSourceDomain()
            }
            val authorDisplayName = item.getAuthorDisplayName()
            // setOfNotNull drops nulls and merges equal values. Example: a title "Ann" and an
            // author "Ann" leave one entry, so the joined name is just "Ann" with no separator.
            val set = setOfNotNull(
                if (linkTitle != null) ViewUtils2.nullIfBlank(linkTitle) as String? else null,
                if (authorDisplayName != null) ViewUtils2.nullIfBlank(authorDisplayName) as String? else null
            )
            val separator = activity.getString(R.string.dot_separator)
            val itemAttributionName = ViewUtils2.nullIfBlank(set.joinToString(separator)) as String?

            val itemType = item.getType()
            // Falls back to the primary item's plain text when the item has none.
            var itemText = item.getPlainText()
            if (itemText == null) {
                itemText = item.getPrimaryItem().getPlainText()
            }
            val itemSocialId = item.getSocialActivityId()
            val itemService = item.getService()
            val dateCreated = item.getDateCreated()

            val intent = ComposeBridgeActivity.createIntent(activity, ComposeMode.ItemFlip).apply {
                ExtraKeys.putSectionExtra(this, section)
                ExtraKeys.putItemExtras(this, item)
                putExtra("extra_nav_from", navFrom)
                // True unless the section's service is the app's own. A null section also gives
                // true, because null never equals that id.
                putExtra("allowFlipIntoOriginSection", section?.getService() != "flipboard")
                putExtra("skipMagazineSelection", isThirdPartyService)
                putExtra("isNavFromItemPromoted", isPromoted)
                putExtra("targetServiceId", serviceId)
                putExtra("referenceLink", sourceURL)
                putExtra("itemThumbnail", largestAvailableUrl)
                putExtra("itemTitle", strippedTitle as String?)
                putExtra("flipAttributionAvatar", flipAttributionAvatarUrl)
                putExtra("flipAttributionName", attrItem2DisplayName as String?)
                putExtra("itemAttributionName", itemAttributionName)
                putExtra("itemType", itemType)
                putExtra("itemText", itemText as String?)
                putExtra("itemSocialId", itemSocialId)
                putExtra("itemService", itemService)
                putExtra("dateCreated", dateCreated)
            }
            activity.startActivity(intent)
        } else {
            ToastUtils.showToast(R.string.flip_error_generic, activity)
        }
    }

    /**
     * Opens the compose screen for a bare URL rather than a FeedItem. The login deferral applies
     * only when context is a FlipboardActivity. Any other context opens compose directly, even
     * when account details are pending.
     */
    @JvmStatic
    fun composeFlipItem(
        context: Context,
        itemSourceUrl: String?,
        section: Section?,
        navFrom: String,
        promotedMetadata: String?
    ) {
        if (AuthFlow.hasPendingAccountDetails() && context is FlipboardActivity) {
            AppEvent.startLogin(
                AccountLoginActivity.Companion,
                context,
                navFrom,
                LoginContext(2, null),
                false,
                false,
                false,
                0,
                PendingComposeFlipAction(context, itemSourceUrl, section, navFrom, promotedMetadata)
            )
            return
        }

        val intent = ComposeBridgeActivity.createIntent(context, ComposeMode.ItemFlip).apply {
            // The URL travels as the standard plain-text share extra, and promotedMetadata travels
            // as referUrl.
            type = "text/plain"
            putExtra("android.intent.extra.TEXT", itemSourceUrl)
            putExtra("referUrl", promotedMetadata)
            ExtraKeys.putSectionExtra(this, section)
            putExtra("extra_nav_from", navFrom)
        }
        context.startActivity(intent)
    }

    /**
     * Toggles the block state of the user behind a profile section and returns at once if the
     * section has no user id.
     */
    fun blockUser(section: Section, activity: FlipboardActivity) {
        val remoteId = section.toc.userid ?: return

        // The block state is read twice: here to pick unblock or block, and below to decide
        // whether confirmation is needed.
        val observable = if (section.isBlocked()) {
            DeviceUtils.getFlapService(app).unblockUsers(listOf(remoteId), "flipboard")
        } else {
            DeviceUtils.getFlapService(app).blockUsers(listOf(remoteId), "flipboard")
        }

        // The same chain is built for both directions and bound to the activity's lifecycle.
        // Unblocking starts it immediately, while blocking hands it to BlockUserDialogListener
        // behind a confirmation dialog.
        val completable = bindToLifecycle(observable.subscribeOn(Schedulers.io()), activity)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(BlockingAuthorToggle(section)::run)
            .doOnError(BlockFailureHandler(activity))

        if (section.isBlocked()) {
            completable.subscribe(IgnoringObserver(0))
            return
        }

        AlertDialogBuilder().apply {
            title = activity.getString(R.string.block_user_alert_title, section.getTitle())
            message = activity.getResources().getString(R.string.block_user_alert_message)
            setNegativeButtonRes(R.string.block_user_cancel_button)
            setPositiveButtonRes(R.string.block_user_confirm_button)
            listener = BlockUserDialogListener(completable)
        }.show(activity, "block")
    }

    /**
     * Mutes an author on the current account under the app's own service name. Any of the three
     * identifying fields may be null and is stored as given.
     */
    fun muteAuthor(authorUsername: String?, authorID: String?, authorDisplayName: String?) {
        val mutedAuthor: UserState.TargetAuthor = UserState.MutedAuthor()
        mutedAuthor.authorUsername = authorUsername
        mutedAuthor.authorDisplayName = authorDisplayName
        mutedAuthor.authorID = authorID
        mutedAuthor.serviceName = "flipboard"
        app.getCurrentAccount().muteAuthors(listOf(mutedAuthor))
    }

    /**
     * Shows a confirmation dialog whose message includes the link's title. The positive action is
     * handled by MuteUserDialogListener, which receives the link.
     */
    fun confirmMuteUser(activity: FlipboardActivity, link: FeedSectionLink) {
        AlertDialogBuilder().apply {
            setTitleRes(R.string.show_less_mute_user)
            message = LenientFormatter.format(
                activity.getResources().getString(R.string.confirm_mute_user_optional_msg_format),
                link.title
            )
            setNegativeButtonRes(R.string.cancel_button)
            setPositiveButtonRes(R.string.hide_confirm_button)
            listener = MuteUserDialogListener(link)
        }.show(activity, "mute_profile")
    }

    /**
     * Returns without a request when remoteId is null. Otherwise the request is tied to anchorView
     * through bindTo and ends in an EmptyObserver.
     */
    fun followSection(remoteId: String?, partnerId: String, anchorView: View?) {
        if (remoteId == null) return
        DeviceUtils.getFlapService(app)
            .blockUsers(listOf(remoteId), partnerId)
            .subscribeOn(Schedulers.io())
            .let { if (anchorView != null) it.bindTo(anchorView) else it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyObserver())
    }

    fun openUrl(context: Context, uri: Uri) {
        val host = uri.getHost()
        // Links on the app's own site open in a browser rather than being routed back into the app
        val intent = if (host != null && host.contains("site.example")) {
            Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_BROWSER")
        } else {
            Intent("android.intent.action.VIEW")
        }
        intent.setData(uri)
        // Both the selector intent and the plain VIEW intent carry the same two browser extras.
        intent.putExtra("com.android.browser.application_id", "flipboard")
        intent.putExtra("create_new_tab", true)
        context.startActivity(intent)
    }

    /** "View on web": opens the item's page in a browser. */
    fun viewOnWeb(context: Context, item: FeedItem?) = openSourceUrl(context, item)

    /**
     * Chooses the URL to open in this order. First comes the item's first URL, for non-status
     * items. Next is the flip attribution item's source URL, used when the item's service is in
     * AppIdentifiers.allowedNames and both refer to the same remote item. Last is the item's own
     * source URL.
     */
    fun openSourceUrl(context: Context, item: FeedItem?) {
        // An item without a source URL opens nothing, even if its URL list is non-empty.
        if (item == null || item.getSourceURL() == null) return

        val urls = item.getUrls()
        // Status items skip their URL list, and an empty list also falls through because
        // firstOrNull returns null.
        val firstUrl = if (urls != null && !item.isStatus()) urls.firstOrNull() else null
        val resolvedUrl = if (firstUrl != null) {
            firstUrl
        } else {
            val attItem = item.getFlipAttributionItem()
            val flipShown = attItem?.let { tie ->
                if (AppIdentifiers.allowedNames.contains(item.getService()) &&
                    item.getRemoteServiceItemID() == tie.getRemoteServiceItemID()
                ) {
                    tie
                } else {
                    null
                }
            }
            flipShown?.getSourceURL() ?: item.getSourceURL()
        }

        val uri = Uri.parse(resolvedUrl)
        openUrl(context, uri)
    }

    /**
     * Launches a plain-text SEND intent through a chooser titled with the invite string, passing
     * trackOutboundIntent to createChooser. senderPackageName fills the subject extra and ipcData,
     * parsed from HTML, fills the text extra. A null for either leaves that extra out.
     */
    fun startShareIntent(context: Context, senderPackageName: String?, ipcData: String?, trackOutboundIntent: IntentSender?) {
        val shareIntent = Intent().apply {
            setAction("android.intent.action.SEND")
            type = "text/plain"
            senderPackageName?.let {
                putExtra("android.intent.extra.SUBJECT", it)
            }
            ipcData?.let {
                putExtra("android.intent.extra.TEXT", Html.fromHtml(it, 0, null, null))
            }
        }

        val resolverIntent = ExtraKeys.createShareChooser(shareIntent, context, trackOutboundIntent, context.getResources().getString(R.string.invite_others), null, null, 24)
        context.startActivity(resolverIntent)
    }

    fun inviteContributor(
        activity: FlipboardActivity,
        displayName: String?,
        subject: String,
        inviteLink: String,
        username: String,
        magazineRemoteId: String,
        magazinePartnerId: String?,
        navFrom: String?
    ) {
        val emailSubject = LenientFormatter.format(
            activity.getString(R.string.email_invite_to_contrubute_subject_format),
            displayName,
            subject
        )
        // The body format takes displayName and subject first, then the invite link twice and the
        // username twice, in that order.
        val bodyContent = LenientFormatter.format(
            activity.getString(R.string.email_invite_to_contrubute_body_format),
            displayName,
            subject,
            inviteLink,
            inviteLink,
            username,
            username
        )
        val footer = LenientFormatter.format(
            activity.getString(R.string.email_body_footer_format),
            "https://link.example/now"
        )
        // Body and footer are joined with HTML line breaks, which become real breaks once
        // startShareIntent parses the text as HTML.
        val emailBody = LenientFormatter.format("%s<BR/><BR/><BR/>%s", bodyContent, footer)

        MagazineSectionActions.submitEmailShareEvent(
            UsageEvent.EventAction.tap_invite_contributor,
            magazineRemoteId,
            magazinePartnerId,
            inviteLink,
            navFrom
        )

        val broadcastIntent = Intent(activity, InviteContributorReceiver::class.java).apply {
            putExtra("extra_magazine_remote_id", magazineRemoteId)
            putExtra("extra_magazine_partner_id", magazinePartnerId)
            putExtra("extra_magazine_invite_link", inviteLink)
            putExtra("extra_nav_from", navFrom)
        }
        // Request code 0 with the same receiver component gives every invite the same
        // PendingIntent identity, since extras are not part of that identity.
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            0,
            broadcastIntent,
            201326592
        )
        // The formatted subject and HTML body go in as the share's subject and text. The
        // broadcast's IntentSender is passed as the chooser's tracking sender.
        startShareIntent(activity, emailSubject, emailBody, pendingIntent.getIntentSender())
    }
}
