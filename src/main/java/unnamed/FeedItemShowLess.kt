/*
 * Builds and shows the per-item feedback dialogs: a "show less" dialog for tuning an item's
 * topics, source domain or author, and a report dialog of flag reasons. showLessDialog logs a tap.
 * It then either opens a compose-based tuning screen for custom feeds, or fills an
 * ActionDialogHolder. The dialog is filled after an async fetch of user state or boards, or
 * directly through populateTopicItems. The row builders and their listeners share four
 * LinkedHashSets of FeedSectionLink and two FeedbackResponse objects, and the callback set on the
 * dialog reads these same objects when the user finishes. logShowLessEvent and muteAuthorProfile
 * record outcomes, and buildReasonText produces linked reason text for an item.
 */
package unnamed

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.flipboard.composeBridge.ComposeBridgeActivity
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.toValidSectionLink
import flipboard.toolbox.usage.UsageEvent

object FeedItemShowLess {
    /**
     * Show a dialog used to filter a [FeedItem] and its sections. The content displayed depends on details about the
     * given [item] and [section].
     */
    @JvmStatic
    fun showLessDialog(context: Context, item: FeedItem, section: Section, rootView: CharSequence?, navFrom: String?) {
        // The tap is logged before any branching, so it is recorded even when the custom-feed
        // screen is opened instead of the dialog.
        val showLess = UsageEvents.createItemEvent(UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_show_less, section, item, null, -1)
        showLess.set(UsageEvent.CommonEventData.nav_from, navFrom)
        showLess.submit()

        // The custom-feed screen needs both a custom-feed section and the preference, which
        // defaults to false; the early return means no dialog or cancel listener is created on
        // this path.
        if (section.isCustomFeed() && AppPreferences.get().getBoolean("pref_key_enable_custom_feeds_features", false)) {
            val intent = ComposeBridgeActivity.createIntent(context, ComposeMode.CustomFeedsTuning)
            ExtraKeys.putSectionExtra(intent, section)
            ExtraKeys.putItemExtras(intent, item)
            intent.putExtra("extra_nav_from", navFrom)
            context.startActivity(intent)
            return
        }
        val dialogHolder = ActionDialogHolder(context)
        rootView?.let { dialogHolder.setTitle(it) }
        // Topic tuning needs a matching topic locale and a tunable section; otherwise only the
        // mute row is offered.
        if (AppSessionManager.isTopicLocaleMatch() && section.canTuneTopics()) {
            val emptyAction = RxActions.EMPTY
            val emptyConsumer = RxActions.EMPTY

            // LinkedHashSet drops duplicate links and keeps insertion order, so a link added twice
            // is recorded once and later iteration follows the order links were added.
            val showLessSet = LinkedHashSet<FeedSectionLink>()
            val muteSet = LinkedHashSet<FeedSectionLink>()
            val followSet = LinkedHashSet<FeedSectionLink>()
            val unfollowSet = LinkedHashSet<FeedSectionLink>()
            val responseB = FeedbackResponse()
            val responseA = FeedbackResponse()
            val flowState = FlowState()
            // The flow state starts at -1 and is the same instance handed to the async handlers
            // and to the final ShowLessState callback.
            flowState.value = -1

            val topics = item.reason?.sectionLinks
            // True only when at least one reason link has feedType "topic"; a null or empty link
            // list gives false.
            val hasTopics = (topics != null && topics.isNotEmpty() && topics.any { it.feedType == "topic" })
            val board = topics?.firstOrNull { it.feedType == "board" }
            // partition puts "board" links first and everything else second, so relatedTopics
            // holds all non-board links. Example: [board B, topic T1, topic T2] gives board = B
            // and relatedTopics = [T1, T2]; a null reason gives an empty list.
            val partitionedLinks = topics?.partition { it.feedType == "board" }
            val relatedTopics = partitionedLinks?.second ?: listOf()
            val resultSubject = ShowLessBoard()
            // The user-state fetch runs only when the reason carries both a board link and a topic
            // link.
            if (board != null && hasTopics) {
                dialogHolder.setLoading(true)
                // The request is subscribed on the IO scheduler, and FollowRequest runs for each
                // emission before the downstream LoadCallback sees it.
                val observable = AppSessionManager.instance.getApiClient().fetchUserState()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(FollowRequest(dialogHolder, flowState, resultSubject, relatedTopics, board, context, followSet, showLessSet))
                val scheduler = AndroidSchedulers.mainThread()
                // LoadCallback receives the same sets, flow state and responses as ShowLessState,
                // so anything it records is visible when the dialog's callback runs.
                val loadCallback = ShowLessLoadCallback(dialogHolder, context, item, unfollowSet, muteSet, relatedTopics, flowState, resultSubject, responseA, responseB)
                // Subscribing directly rethrows a NullPointerException unchanged. Any other
                // Throwable goes through throwIfFatal, is reported, and is rethrown as a
                // NullPointerException whose cause is the original. The outer catch passes
                // anything else that escapes through NpeWrapper.wrap.
                DeviceUtils.track(observable.observeOn(scheduler).subscribe(RxActions.EMPTY, io.reactivex.rxjava3.functions.Consumer<Throwable> { loadCallback.run() }, loadCallback))
            } else if (AppSessionManager.instance.isFeatureEnabled()) {
                dialogHolder.setLoading(true)
                val boardsObservable = DeviceUtils.boardsApi(AppSessionManager.instance).fetchBoards(section.getBoardIdOrDefault())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                // BoardsState is filled field by field instead of through a constructor; every
                // field is assigned before the subscription below starts.
                val boardsState = BoardsState(0)
                boardsState.dialogHolder = dialogHolder
                boardsState.resultSubject = resultSubject
                boardsState.section = section
                boardsState.flowState = flowState
                boardsState.relatedTopics = relatedTopics
                boardsState.context = context
                boardsState.item = item
                boardsState.unfollowSet = unfollowSet
                boardsState.muteSet = muteSet
                boardsState.followSet = followSet
                boardsState.responseA = responseA
                boardsState.responseB = responseB
                val observable = boardsObservable.doOnNext(boardsState)
                val scheduler = AndroidSchedulers.mainThread()
                // Unlike LoadCallback, this callback receives only the dialog holder, not the
                // shared sets.
                val callback = io.reactivex.rxjava3.functions.Action { dialogHolder.setLoading(false) }
                DeviceUtils.track(observable.observeOn(scheduler).subscribe(RxActions.EMPTY, io.reactivex.rxjava3.functions.Consumer<Throwable> {
                    callback.run()
                    populateTopicItems(relatedTopics, context, dialogHolder, item, unfollowSet, muteSet, followSet, responseA, responseB, isSubtopicModalEnabled = false)
                }, callback))
            } else {
                // With neither fetch, the rows are built synchronously from the reason's non-board
                // links, with the subtopic mute option off.
                populateTopicItems(relatedTopics, context, dialogHolder, item, unfollowSet, muteSet, followSet, responseA, responseB, isSubtopicModalEnabled = false)
            }
            // ShowLessState gets all four sets, both responses and the flow state, so it sees
            // every selection the rows recorded, whichever branch built them.
            dialogHolder.setCallback(ShowLessState(resultSubject, flowState, showLessSet, muteSet, followSet, unfollowSet, item, section, navFrom, responseA, responseB, dialogHolder))
        } else {
            // Without topic tuning, the dialog offers only the domain or author mute row.
            val responseB = FeedbackResponse()
            val responseA = FeedbackResponse()
            addMuteDomainRow(context, dialogHolder, item, false, ShowLessCallback(responseA, responseB, 0))
            dialogHolder.setCallback(ShowLessSubmitter(responseA, item, section, navFrom, responseB, dialogHolder, 1))
        }
        // Every dialog path reaches this point, so cancelling is handled the same way whether or
        // not topics were shown.
        dialogHolder.dialog.setOnCancelListener(CancelListener(item, section, navFrom, 0))
        dialogHolder.show()
    }

    @JvmStatic
    fun logShowLessEvent(item: FeedItem, section: Section, success: Boolean, method: String?, targetId: String?, navFrom: String?) {
        val editorialFeedbackEvent = UsageEvents.createItemEvent(UsageEvent.EventCategory.item, UsageEvent.EventAction.show_less, section, item, null, -1)
        editorialFeedbackEvent.set(UsageEvent.CommonEventData.success, if (success) 1 else 0)
        editorialFeedbackEvent.set(UsageEvent.CommonEventData.method, method)
        editorialFeedbackEvent.set(UsageEvent.CommonEventData.nav_from, navFrom)
        if (targetId?.isNotEmpty() == true) {
            editorialFeedbackEvent.set(UsageEvent.CommonEventData.target_id, targetId)
        }
        editorialFeedbackEvent.submit()
    }

    @JvmStatic
    fun showReportDialog(activity: FlipboardActivity, feedItem: FeedItem, section: Section, navFrom: String?) {
        val report = UsageEvents.createItemEvent(UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_report, section, feedItem, null, -1)
        report.set(UsageEvent.CommonEventData.nav_from, navFrom)
        report.submit()
        val dialogHolder = ActionDialogHolder(activity)
        val isBoardTag = section.isBoardTag()
        val isAd = feedItem.flintAd != null
        // Board tags and ads get no title; every other item gets the inappropriate-content title.
        if (!isBoardTag && !isAd) {
            dialogHolder.setTitleRes(R.string.report_inappropriate_title)
        }
        val relatedTopics = feedItem.relatedTopics
        val offTopicLabels = ArrayList<RelatedTopic>()
        // remoteid and title are force-unwrapped, so a related topic missing either one throws a
        // NullPointerException here.
        for (relatedTopic in relatedTopics) {
            offTopicLabels.add(RelatedTopic(relatedTopic.remoteid!!, relatedTopic.title!!))
        }

        // The off-topic row appears only when the item has at least one related topic.
        if (offTopicLabels.isNotEmpty()) {
            dialogHolder.addItem(R.string.less_like_this_off_topic, 0, 0, 0, false, DispatchAction(activity, feedItem, section, navFrom, offTopicLabels, 5.toByte()))
        }

        // The paywall row is added only when the item's paywall flag is false.
        if (!feedItem.paywall) {
            dialogHolder.addItem(R.string.less_like_this_paywall, 0, 0, 0, false, PaywallAction(feedItem, section, navFrom, 14))
        }

        // The five flag rows are always added; they differ only in label and in the trailing
        // integer given to FlagActionHandler.
        dialogHolder.addItem(R.string.report_content_type_intrusive_ads, 0, 0, 0, false, FlagActionHandler(activity, feedItem, section, navFrom, 0))
        dialogHolder.addItem(R.string.report_content_type_infringement, 0, 0, 0, false, FlagActionHandler(activity, feedItem, section, navFrom, 1))
        dialogHolder.addItem(R.string.report_content_type_offensive, 0, 0, 0, false, FlagActionHandler(activity, feedItem, section, navFrom, 2))
        dialogHolder.addItem(R.string.report_content_type_explicit, 0, 0, 0, false, FlagActionHandler(activity, feedItem, section, navFrom, 3))
        dialogHolder.addItem(R.string.report_content_type_objectionable, 0, 0, 0, false, FlagActionHandler(activity, feedItem, section, navFrom, 4))

        dialogHolder.dialog.setOnCancelListener(CancelListener(feedItem, section, navFrom, 1))
        dialogHolder.show()
    }

    /**
     * Rows are added in three steps: a follow row per reason topic, then rows for the item's other
     * related topics, then the mute row. The follow and related-topic rows share followSet,
     * unfollowSet and muteSet with the caller.
     */
    @JvmStatic
    fun populateTopicItems(relatedTopics: List<FeedSectionLink>, context: Context, dialogHolder: ActionDialogHolder, item: FeedItem, unfollowSet: LinkedHashSet<FeedSectionLink>, muteSet: LinkedHashSet<FeedSectionLink>, followSet: LinkedHashSet<FeedSectionLink>, responseA: FeedbackResponse, responseB: FeedbackResponse, isSubtopicModalEnabled: Boolean) {

        // add follow topic row
        relatedTopics.forEach { topic ->
            addFollowTopicRow(context, dialogHolder, followSet, topic)
        }

        // add related topics
        addRelatedTopicRows(context, dialogHolder, item, unfollowSet, muteSet, relatedTopics, isSubtopicModalEnabled)

        // add mute domain / mute profile row
        addMuteDomainRow(context, dialogHolder, item, false, ShowLessCallback(responseA, responseB, 2))
    }

    @JvmStatic
    fun addFollowTopicRow(context: Context, dialogHolder: ActionDialogHolder, followSet: LinkedHashSet<FeedSectionLink>, topic: FeedSectionLink) {
        // A follow row is built only when the current account already has a section with the
        // topic's remoteid; otherwise nothing is added.
        val section = AppSessionManager.instance.getCurrentAccount().sections.firstOrNull { it.toc.remoteid == topic.remoteid }

        section?.let {
            // Topic sections get a styled title, and other sections use the plain title; a null
            // title throws in both cases.
            val unfollowLabel: CharSequence = if (it.isTopicFeed()) {
                ResultUtils.formatTopicTitle(topic.title!!)
            } else {
                topic.title!!
            }

            val view = inflateTopicItemView(context, dialogHolder, unfollowLabel, R.string.unfollow_button, R.string.social_button_follow, false,
                    DispatchLambda2(followSet, it, 10), null)

            dialogHolder.addView(view)
        }
    }

    @JvmStatic
    fun addRelatedTopicRows(context: Context, dialogHolder: ActionDialogHolder, item: FeedItem, unfollowSet: LinkedHashSet<FeedSectionLink>, muteSet: LinkedHashSet<FeedSectionLink>, relatedTopics: List<FeedSectionLink>, isSubtopicModalEnabled: Boolean) {
        // add all the remaining related topics
        val list = item.relatedTopics
        val filteredList = arrayListOf<FeedSectionLink>()
        // Keeps only item topics whose remoteid is absent from relatedTopics, so a topic that
        // already has a follow row is not repeated. Example: item topics [A, B, C] with
        // relatedTopics [B] gives rows for A and C.
        for (topic in list) {
            val isSectionPresent = relatedTopics.find {
                it.remoteid == topic.remoteid
            }
            if (isSectionPresent == null) {
                filteredList.add(topic)
            }
        }
        filteredList.forEach {
            val unfollowLabel = ResultUtils.formatTopicTitle(it.title!!)
            // The same listener class is bound to different sets, so "show less" taps record into
            // unfollowSet and mute taps into muteSet.
            val addListener = TopicFollowListener(unfollowSet, it, 0)
            val muteListener = TopicFollowListener(muteSet, it, 1)
            val view = inflateTopicItemView(context, dialogHolder, unfollowLabel, R.string.tune_show_less, R.string.undo_button, isSubtopicModalEnabled, addListener, muteListener)
            dialogHolder.addView(view)
        }
    }

    @JvmStatic
    fun addMuteDomainRow(context: Context, dialogHolder: ActionDialogHolder, item: FeedItem, isSubtopicModalEnabled: Boolean, muteTopicListener: (Boolean, Boolean) -> Unit) {
        // Items that can be muted get a domain mute row; others fall back to an author mute row,
        // if a usable author exists.
        if (item.canMute) {
            // if item can be muted add mute button
            val removeLabel: CharSequence = LenientFormatter.format(context.getString(R.string.less_like_this_mute_domain, item.sourceDomain))
            // With the subtopic modal, an icon item with the mute drawable is used; otherwise an
            // inflated row with confirm and unmute labels. The drawable is force-unwrapped.
            if (isSubtopicModalEnabled) {
                val drawable: Drawable = DrawableLoader.getDrawable(R.drawable.ic_mute, context)!!
                dialogHolder.addIconItem(removeLabel, null, 0, drawable, null, MuteTopicListener(muteTopicListener, 0))
            } else {
                val row = inflateTopicItemView(context, dialogHolder, removeLabel, R.string.hide_confirm_button, R.string.unmute, false, MuteTopicListener(muteTopicListener, 1), null)
                dialogHolder.addView(row)
            }
        } else {
            // if item can't be muted and the author is valid add mute author button
            val authorSectionLink = item.authorSectionLink
            var authorIsValid = true
            // The item's own author fields win when it has a display name, a service, and a
            // username or user id. Otherwise authorSectionLink is used, valid only with a display
            // name, a service, and a username or userID. Example: an item with a name but no
            // service and a complete link uses the link's name.
            val authorDisplayName = when {
                item.authorDisplayName != null && item.service != null && (item.authorUsername != null || item.userid != null) -> {
                    item.authorDisplayName
                }
                authorSectionLink != null -> {
                    if (authorSectionLink.authorDisplayName == null || authorSectionLink.service == null
                            || authorSectionLink.authorUsername == null && authorSectionLink.userID == null) {
                        authorIsValid = false
                    }
                    authorSectionLink.authorDisplayName
                }
                else -> {
                    authorIsValid = false
                    null
                }
            }
            if (authorIsValid) {
                // The author row reuses the domain-mute string resource with the author's name as
                // the argument, without LenientFormatter.
                val muteProfileUnmuteLabel: CharSequence = context.getString(R.string.less_like_this_mute_domain, authorDisplayName)
                if (isSubtopicModalEnabled) {
                    val drawable: Drawable = DrawableLoader.getDrawable(R.drawable.ic_mute, context)!!
                    dialogHolder.addIconItem(muteProfileUnmuteLabel, null, 0, drawable, null, MuteTopicListener(muteTopicListener, 2))
                } else {
                    val muteProfileRow = inflateTopicItemView(context, dialogHolder, muteProfileUnmuteLabel, R.string.hide_confirm_button, R.string.unmute,
                            false, MuteTopicListener(muteTopicListener, 3), null)
                    dialogHolder.addView(muteProfileRow)
                }
            }
        }
    }

    @JvmStatic
    fun muteAuthorProfile(section: Section, item: FeedItem, navReferredFrom: String?) {
        // A link is built from the item's own fields when it has a service and a username or user
        // id; otherwise the item's authorSectionLink is used. The built link's title may be null.
        val authorSectionLink = if (item.service != null && (item.authorUsername != null || item.userid != null)) {
            FeedSectionLink().apply {
                this.userID = item.userid
                this.username = item.authorUsername
                this.title = item.authorDisplayName
                this.service = item.service
            }
        } else {
            item.authorSectionLink
        }
        // With no author link, nothing is muted and no event is logged.
        authorSectionLink?.let {
            AppSessionManager.instance.getCurrentAccount().muteAuthor(authorSectionLink)
            // The unfollow lookup runs only when a userID is present; the service is
            // force-unwrapped to build the remote id.
            authorSectionLink.userID?.let { userID ->
                AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId(StringUtils.buildRemoteId(userID, authorSectionLink.service!!))?.let {
                    // The author's section is unfollowed only if it is currently followed.
                    if (it.isFollowed()) {
                        AppSessionManager.instance.getCurrentAccount().unfollowSection(it, navReferredFrom, null, null, null)
                    }
                }
            }

            // The event is logged as a success with method "mute_profile" whether or not an
            // unfollow happened.
            logShowLessEvent(item, section, true, "mute_profile", null, navReferredFrom)
        }
    }

    @JvmStatic
    fun inflateTopicItemView(context: Context, dialogHolder: ActionDialogHolder, topicName: CharSequence, stringCommitButtonRes: Int, stringCancelButtonRes: Int, isSubtopicModalEnabled: Boolean, topicFollowListener: ActionHandler3?, topicMuteListener: TopicFollowListener?): View {
        // Inflating with the container as parent but attach false gives the view the container's
        // layout params, while adding it is left to the caller.
        val view = LayoutInflater.from(dialogHolder.context).inflate(
            R.layout.item_action_topic_disinterest_submenu_list_item, dialogHolder.container, false)

        val topicView = view.findViewById<TextView>(R.id.topic_name)
        topicView.text = topicName

        val tvTopicMute = view.findViewById<TextView>(R.id.item_action_topic_disinterest_topic_mute)
        // The mute control is shown only when the feature is enabled and the caller requested the
        // subtopic modal; otherwise it is GONE and takes no space.
        if (AppSessionManager.instance.isFeatureEnabled() && isSubtopicModalEnabled) {
            tvTopicMute.setOnClickListener(TopicMuteClickListener(tvTopicMute, context, topicMuteListener, 4))
            tvTopicMute.visibility = View.VISIBLE
        } else {
            tvTopicMute.visibility = View.GONE
        }

        val topicSelect = view.findViewById<TextView>(R.id.topic_select)
        topicSelect.setText(stringCommitButtonRes)
        // The select button starts with the commit label; its listener receives both label
        // resources, the row views and topicFollowListener.
        topicSelect.setOnClickListener(TopicSelectListener(view, topicView, context, topicSelect, stringCancelButtonRes, stringCommitButtonRes, topicFollowListener))

        return view
    }

    @JvmStatic
    fun buildReasonText(context: Context, item: FeedItem, section: Section, nav: String?): SpannableString? {
        // Board tags and ads never get reason text.
        if (section.isBoardTag() || item.flintAd != null) {
            return null
        }

        // Attempt to derive the reason string from either the item, or fall back to its section.
        val reason = item.reason ?: section.getMeta().reason ?: return null
        return reason.text?.let {
            // Links for which toValidSectionLink returns null are dropped; a null link list is
            // passed on as null.
            ResultUtils.linkify(it, reason.sectionLinks?.mapNotNull { link -> link.toValidSectionLink() },
                ThemeUtils.getThemeColor(R.attr.textPrimary, context),
                null,
                true,
                null,
                DispatchLambda2(context, nav, 9))
        }
    }
}
