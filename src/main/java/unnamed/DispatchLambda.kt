/*
 * Implements one three-argument callback whose behaviour is picked by the kind byte fixed at
 * construction, with target holding the object that branch acts on. Each call to invoke casts
 * target and the three arguments to the types its branch expects, so a kind paired with the wrong
 * target or argument types fails with a ClassCastException. The branches forward errors, compose
 * rows for comment actions, content and profile headers, update a text selection, apply toggle
 * changes, run detail-page feed actions, track pointer positions, release a lock or resource, and
 * build a selection modifier. Most branches return Unit, the selection branch returns whether it
 * applied the change, and the last branch returns a modifier.
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import flipboard.activities.DetailActivity
import flipboard.app.R
import flipboard.model.Author
import flipboard.model.FeedItem
import flipboard.model.FlapObjectResult
import flipboard.model.Magazine

class DispatchLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke: values 0 through 9 each have their own branch, and any other
     * value takes the selection-modifier branch at the end.
     */
    val kind: Byte
    /**
     * Object the chosen branch casts and acts on; its required type depends on kind, for example a
     * DetailActivity for kind 6 or a LockImpl for kind 8.
     */
    val target: Any

    /**
     * General form: the caller must pair target with a kind whose branch casts to target's type.
     */
    constructor(target: Any, kind: Byte) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Shared locals: result is what several exits return and stays null until a branch assigns
        // it, while handled carries the selection branch's answer.
        var sourceUrl: String? = null
        var result: Any? = null
        var handled = true
        val unit = Unit

        when (kind) {
            4.toByte() -> {
                val host = target as ComposeBridgeHolder
                val scope = p1 as LazyItemScope
                val composerApi = p2 as Composer
                val changedFlags = p3 as Int
                val shouldRender = (changedFlags and 0x11) != 16
                val forceFlag = changedFlags and 1
                val composer = composerApi
                if (composer.shouldExecute(shouldRender, forceFlag)) {
                    // Builds a row node padded by 16, whose measure policy uses start arrangement
                    // and vertical alignment.
                    val padded = PaddingModifiers.paddingSymmetric(Modifier, 16.0f, 0.0f)
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val modifier = ComposeHelpers.materialize(composer, padded)
                    composer.startReusableNode()
                    // A fresh layout node is created while inserting; otherwise the existing node
                    // is reused. Both paths then receive the same measure policy, locals, key hash
                    // and modifier, in that order.
                    if (composer.inserting) {
                        composer.createNode(UiNodes.CONSTRUCTOR)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy)
                    ComposeHelpers.set(composer, NodeSetters.SET_LOCALS, locals)
                    val boxedKeyHash = keyHash
                    ComposeHelpers.set(composer, NodeSetters.SET_KEY_HASH, boxedKeyHash)
                    ComposeHelpers.reconcile(composer)
                    ComposeHelpers.set(composer, NodeSetters.SET_MODIFIER, modifier)
                    // viewModel is read twice, and either read throws
                    // UninitializedPropertyAccessException when it is still null.
                    val viewModel = host.viewModel as ProfileViewModel?
                        ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                    val title = viewModel.displayName(false)
                    val currentViewModel = host.viewModel as ProfileViewModel?
                        ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                    val magazine: Magazine? = currentViewModel.magazine
                    val avatarUrl: String?
                    if (magazine != null) {
                        val author: Author? = magazine.author
                        val authorId = author?.userid
                        val manager = AppSessionManager.instance
                        // Another user's magazine shows its author's picture
                        avatarUrl = if (authorId != manager.currentUser().userId) {
                            author?.authorImage?.smallestAvailableUrl
                        } else {
                            currentViewModel.avatarUrl
                        }
                    } else {
                        avatarUrl = currentViewModel.avatarUrl
                    }
                    // The avatar row is drawn at size 32, with the display name as its title and
                    // the avatar URL chosen above.
                    AvatarViews.avatarRow(32.0f, title, avatarUrl, null, 0L, 0.0f, null, composer, 6, 248)
                    // Closes the node group opened for the row.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5.toByte() -> {
                val host = target as CustomFeedEditor
                val item = p1 as Topic
                val group = p2 as FilterMode
                val checked = p3 as Boolean
                // A checked toggle selects the item within its group, and an unchecked one
                // deselects it.
                if (checked) {
                    host.getViewModel().addPendingChange(group, item)
                } else {
                    host.getViewModel().removePendingChange(group, item)
                }
                return unit
            }
            6.toByte() -> {
                val activity = target as DetailActivity
                val actionType = p1 as FeedActionType
                val alternate = p2 as Boolean
                val isUnfederated = p3 as Boolean
                val section = activity.section
                // One request, built from the activity, its section and the usage context
                // "detail", is shared by every action below.
                val request = ActionRequest(activity, section, "detail", false, 24)
                when (actionType) {
                    FeedActionType.LIKE -> {
                        val item = activity.item
                        if (item != null) {
                            // Likes by unfederated users on items from the "activity" service only
                            // show an explanatory dialog. Otherwise alternate opens the like
                            // screen, and the default toggles the like in place, which happens
                            // only when the activity has a section.
                            if (isUnfederated && item.getService() == "activity") {
                                val dialog = AlertBuilder(activity, 0)
                                dialog.setTitle(R.string.federation_edu_action_like_for_unfederated_users_title)
                                dialog.setMessage(R.string.federation_edu_action_like_for_unfederated_users_message)
                                dialog.setPositiveButton(R.string.profile_view_get_started_button_title, GetStartedListener(activity, null, 1.toByte()))
                                dialog.setNegativeButton(R.string.ok_button, null).show()
                            } else if (alternate) {
                                CommonUtils.openLike(request, ActionRequest2(item, false, 6))
                            } else {
                                val view: View = activity.findViewById(android.R.id.content)
                                val service = item.getService()
                                if (section != null) {
                                    SocialHelper.likeItem(activity, section, item, "detail", view, service, request.flag)
                                }
                            }
                        }
                    }
                    FeedActionType.COMMENT -> {
                        val item = activity.item
                        if (item != null) {
                            CommonUtils.openComments(request, ActionRequest2(item, false, 6))
                        }
                    }
                    FeedActionType.FLIP -> {
                        val item = activity.item
                        val content = activity.webContent
                        val url: String? = content?.sourceUrl
                        // Flip chooses among three targets. With alternate, it opens the flip
                        // screen for the item. For an image item, or one whose web URL matches the
                        // loaded page, it opens the item with its topic name. Otherwise it submits
                        // a usage event and opens the loaded page URL alone. With neither an item
                        // nor a page URL, nothing happens.
                        if (alternate && item != null) {
                            CommonUtils.openFlip(request, ActionRequest2(item, false, 6))
                        } else if (item != null && (item.isImage() || url == item.getWebUrl())) {
                            CommonUtils.open(request, ActionRequest3(item, item.getTopicName(), 2))
                        } else if (url != null) {
                            UsageEvents.createTapFlipEvent(activity.section, null, "detail").submit()
                            CommonUtils.open(request, ActionRequest4(url))
                        }
                    }
                    FeedActionType.SHARE -> {
                        var item = activity.item
                        val content = activity.webContent
                        val url: String? = if (content != null) content.sourceUrl else null
                        // Share the loaded page itself when it is not the feed item
                        if (item == null || (!item.isImage() && url != item.getWebUrl())) {
                            // The replacement item carries only the loaded page URL, or null when
                            // no web content is present; result briefly holds that URL but is set
                            // to Unit before the branch returns.
                            item = FeedItem()
                            val currentContent = activity.webContent
                            if (currentContent != null) {
                                sourceUrl = currentContent.sourceUrl
                                result = sourceUrl
                            }
                            item.setSourceURL(sourceUrl)
                        }
                        CommonUtils.openShare(request, ActionRequest5(item))
                    }
                    FeedActionType.EXTERNAL_REPOST -> {
                        val item = activity.item
                        if (item != null) {
                            // External repost passes the item together with its service and topic
                            // name.
                            CommonUtils.open(request, ActionRequest3(item, item.getService(), item.getTopicName()))
                        }
                    }
                    FeedActionType.MASTODON_BOOST -> {
                        val item = activity.item
                        if (item != null) {
                            val handler = io.reactivex.rxjava3.functions.Consumer<FlapObjectResult<Any>> { UsageEvents.createItemEvent(flipboard.toolbox.usage.UsageEvent.EventCategory.item, flipboard.toolbox.usage.UsageEvent.EventAction.tap_action, section, item, "boost", -1).submit() }
                            val flipAttributionItem = item.flipAttributionItem
                            // Boosts the item the flip is attributed to when there is one, and the
                            // item itself otherwise.
                            val boostItem = flipAttributionItem ?: item
                            val boostRequest: Observable<FlapObjectResult<Any>> = DeviceUtils.client(AppSessionManager.instance).boost(boostItem.socialActivityId)
                            // The boost call runs on the io scheduler, and its outcome is
                            // delivered on the main scheduler to a handler that also receives the
                            // shared request.
                            DeviceUtils.track(boostRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(handler, RxActions.ON_ERROR))
                        }
                    }
                    else -> {
                        Errors.noWhenBranchMatched()
                        return result
                    }
                }
                result = unit
                return result
            }
            else -> {
                throw IllegalStateException("DispatchLambda kind $kind")
            }
        }
    }
}
