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
package unnamed

import android.view.View
import flipboard.activities.DetailActivity
import flipboard.app.R
import flipboard.model.Author
import flipboard.model.FeedItem
import flipboard.model.FlapObjectResult
import flipboard.model.Magazine

class DispatchLambda : SuspendFunction3 {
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
     * Always builds the lock-release callback: kind is fixed at 8 and lock becomes the target.
     */
    constructor(lock: LockImpl, waiter: LockWaiter) {
        this.kind = 8.toByte()
        this.target = lock
    }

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
            0.toByte() -> {
                val handler = target as ErrorHandler
                val error = p1 as Throwable
                handler.handle(error)
                return unit
            }
            1.toByte() -> {
                val item = target as CommentActionItem
                val scope = p1 as RowContentScope
                val composerApi = p2 as Composer2
                val changedFlags = p3 as Int
                // Rendering is skipped only when bit 4 of changedFlags is set and bit 0 is clear.
                // For example, flags 16 give 16 and skip, while flags 17 give 17 and render;
                // shouldCompose then makes the final decision.
                val shouldRender = (changedFlags and 0x11) != 16
                val forceFlag = changedFlags and 1
                val composer = composerApi as Composer2Impl
                if (composer.shouldCompose(forceFlag, shouldRender)) {
                    // Each post action maps to one label string; an unmatched action ends with
                    // Errors.noWhenBranchMatched and returns result, which is still null at this
                    // point.
                    val labelRes = when (item.action) {
                        PostAction.COPY -> R.string.copy_button
                        PostAction.BLOCK -> R.string.block_user_confirm_button
                        PostAction.REPORT -> R.string.flag_inappropriate
                        PostAction.MUTE -> R.string.hide_confirm_button
                        PostAction.REMOVE -> R.string.action_sheet_remove_comment
                        else -> {
                            Errors.noWhenBranchMatched()
                            return result
                        }
                    }
                    // Only the resolved string and TextStyles.label vary here; every other
                    // argument is passed as a fixed value.
                    TextComponents.text(ComposeUtils.stringResource(composer, labelRes), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.label, composer, 0, 0, 65534)
                } else {
                    // When composition is not needed, the composer skips to the end of this group
                    // instead of emitting the label.
                    composer.skipToGroupEnd()
                }
                result = unit
                return result
            }
            2.toByte() -> {
                val holder = target as ContentHolder
                val scope = p1 as ItemContentScope
                val composerApi = p2 as Composer2
                val changedFlags = p3 as Int
                // The same flag test as kind 1 decides whether holder.content is rendered or the
                // group is skipped.
                val shouldRender = (changedFlags and 0x11) != 16
                val forceFlag = changedFlags and 1
                val composer = composerApi as Composer2Impl
                if (composer.shouldCompose(forceFlag, shouldRender)) {
                    ContentRenderer.render(holder.content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3.toByte() -> {
                val controller = target as TextSelectionController
                var start = p1 as Int
                var end = p2 as Int
                val isOriginal = p3 as Boolean
                // Offsets given in transformed text are mapped back to the original text
                if (!isOriginal) {
                    start = controller.offsetMapping.toOriginal(start)
                }
                if (!isOriginal) {
                    end = controller.offsetMapping.toOriginal(end)
                }
                // The branch returns true only when the controller is enabled, the requested range
                // differs from the current selection, and both offsets fit inside the text.
                handled = if (controller.enabled) {
                    val selection = controller.value.selection
                    // The current selection holds start in the upper 32 bits and end in the lower
                    // 32, so a selection from 3 to 7 is compared as start 3 and end 7. An
                    // unchanged selection returns false without touching any state.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Both offsets must lie between 0 and the text length, in either order.
                        // With text of length 5, offsets 5 and 2 pass, while 6 fails, which hides
                        // the handles and returns false.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= controller.value.annotatedText.text.length) {
                            // A non-empty range that came from transformed coordinates marks the
                            // state as selecting; anything else, including a collapsed cursor,
                            // hides the handles and clears the handle mode.
                            if (!isOriginal && start != end) {
                                controller.selectionState.setSelecting(true)
                            } else {
                                val state = controller.selectionState
                                state.setHandlesVisible(false)
                                state.setHandleMode(SelectionHandleMode.None)
                            }
                            // The new value keeps the same annotated text and replaces only the
                            // selection range.
                            controller.field.onValueChange.update(EditValue(controller.value.annotatedText, RangePacker.pack(start, end), null))
                            true
                        } else {
                            val state = controller.selectionState
                            state.setHandlesVisible(false)
                            state.setHandleMode(SelectionHandleMode.None)
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                return handled
            }
            4.toByte() -> {
                val host = target as ProfileHeaderHost
                val scope = p1 as ItemContentScope
                val composerApi = p2 as Composer2
                val changedFlags = p3 as Int
                val shouldRender = (changedFlags and 0x11) != 16
                val forceFlag = changedFlags and 1
                val composer = composerApi as Composer2Impl
                if (composer.shouldCompose(forceFlag, shouldRender)) {
                    // Builds a row node padded by 16, whose measure policy uses start arrangement
                    // and vertical alignment.
                    val padded = ComposeUtils.padding(EmptyModifier.instance, 16.0f, 0.0f, 2)
                    val measurePolicy = RowPolicies.measurePolicy(Arrangements.start, Alignments.vertical, composer, 0)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocals()
                    val modifier = ModifierUtils.materialize(composer, padded)
                    composer.startReusableNode()
                    // A fresh layout node is created while inserting; otherwise the existing node
                    // is reused. Both paths then receive the same measure policy, locals, key hash
                    // and modifier, in that order.
                    if (composer.inserting) {
                        composer.createNode(NodeFactories.layoutNode)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, NodeSetters.measurePolicy, measurePolicy)
                    NodeUpdater.set(composer, NodeSetters.locals, locals)
                    val boxedKeyHash = keyHash
                    NodeUpdater.set(composer, NodeSetters.keyHash, boxedKeyHash)
                    NodeUpdater.commit(composer)
                    NodeUpdater.set(composer, NodeSetters.modifier, modifier)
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
                            magazine.author.authorImage.getSmallestAvailableUrl()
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
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5.toByte() -> {
                val host = target as SectionToggleHost
                val item = p1 as ToggleItem
                val group = p2 as ToggleGroup
                val checked = p3 as Boolean
                // A checked toggle selects the item within its group, and an unchecked one
                // deselects it.
                if (checked) {
                    host.getViewModel().select(item, group)
                } else {
                    host.getViewModel().deselect(item, group)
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
                        val item = activity.feedItem
                        if (item != null) {
                            // Likes by unfederated users on items from the "activity" service only
                            // show an explanatory dialog. Otherwise alternate opens the like
                            // screen, and the default toggles the like in place, which happens
                            // only when the activity has a section.
                            if (isUnfederated && item.getService() == "activity") {
                                val dialog = AlertBuilder(activity, 0)
                                dialog.setTitle(R.string.federation_edu_action_like_for_unfederated_users_title)
                                dialog.setMessage(R.string.federation_edu_action_like_for_unfederated_users_message)
                                dialog.setPositiveButton(R.string.profile_view_get_started_button_title, ActivityClickLambda(activity, 1.toByte()))
                                dialog.setNegativeButton(R.string.ok_button, null).show()
                            } else if (alternate) {
                                CommonUtils.openLike(request, ActionRequest2(item, false, 6))
                            } else {
                                val view: View = activity.findViewById(android.R.id.content)
                                val service = item.getService()
                                if (section != null) {
                                    SocialHelper.toggleLike(activity, section, item, "detail", view, service, request.usageContext)
                                }
                            }
                        }
                    }
                    FeedActionType.COMMENT -> {
                        val item = activity.feedItem
                        if (item != null) {
                            CommonUtils.openComments(request, ActionRequest2(item, false, 6))
                        }
                    }
                    FeedActionType.FLIP -> {
                        val item = activity.feedItem
                        val content = activity.webContent
                        val url: String? = content?.url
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
                            UsageEvents.buildEvent(activity.section, null, "detail").submit()
                            CommonUtils.open(request, ActionRequest4(url))
                        }
                    }
                    FeedActionType.SHARE -> {
                        var item = activity.feedItem
                        val content = activity.webContent
                        val url: String? = if (content != null) content.url else null
                        // Share the loaded page itself when it is not the feed item
                        if (item == null || (!item.isImage() && url != item.getWebUrl())) {
                            // The replacement item carries only the loaded page URL, or null when
                            // no web content is present; result briefly holds that URL but is set
                            // to Unit before the branch returns.
                            item = FeedItem()
                            val currentContent = activity.webContent
                            if (currentContent != null) {
                                sourceUrl = currentContent.url
                                result = sourceUrl
                            }
                            item.setSourceURL(sourceUrl)
                        }
                        CommonUtils.openShare(request, ActionRequest5(item))
                    }
                    FeedActionType.EXTERNAL_REPOST -> {
                        val item = activity.feedItem
                        if (item != null) {
                            // External repost passes the item together with its service and topic
                            // name.
                            CommonUtils.open(request, ActionRequest3(item, item.getService(), item.getTopicName()))
                        }
                    }
                    FeedActionType.MASTODON_BOOST -> {
                        val item = activity.feedItem
                        if (item != null) {
                            val handler = ActionHandler(item)
                            val flipAttributionItem = item.getFlipAttributionItem()
                            // Boosts the item the flip is attributed to when there is one, and the
                            // item itself otherwise.
                            val boostItem = flipAttributionItem ?: item
                            val boostRequest: FlapObservable<FlapObjectResult<Any>> = DeviceUtils.client(AppSessionManager.instance).boost(boostItem.getSocialActivityId())
                            // The boost call runs on the io scheduler, and its outcome is
                            // delivered on the main scheduler to a handler that also receives the
                            // shared request.
                            DeviceUtils.subscribeQuietly(boostRequest.subscribeOn(SchedulerHolder.io).observeOn(MainSchedulers.main()).subscribeWith(ActionHandler2(handler, request, 18.toByte())))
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
            7.toByte() -> {
                val listener = target as DragListener
                val previous = p1 as PointerChange
                val current = p2 as PointerChange
                val offset = p3 as OffsetValue
                // Only the current change's position is recorded, and it is tagged as pointer
                // input.
                val position = current.position
                listener.tracker.record(position, InputOrigins.pointer)
                return unit
            }
            8.toByte() -> {
                val lock = target as LockImpl
                val error = p1 as Throwable
                val value = p2 as Unit
                val context = p3 as ExecutionContext
                // The owner is cleared first and the lock is released after, so release runs with
                // no owner recorded.
                LockImpl.ownerUpdater.set(lock, null)
                lock.release(null)
                return unit
            }
            9.toByte() -> {
                val resource = target as ReleasableResource
                val error = p1 as Throwable
                val value = p2 as Unit
                val context = p3 as ExecutionContext
                // Whatever error, value or context arrives, the resource is released.
                resource.release()
                return unit
            }
            else -> {
                val selectionState = target as SelectionState
                val modifier = p1 as UiModifier
                val composerApi = p2 as Composer2
                val composer = composerApi as Composer2Impl
                // The group opened here is closed by endGroup just before the modifier is
                // returned. Each rememberedValue read below is paired with its own
                // updateRememberedValue when a new value is needed.
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(UiLocals.density) as ScreenDensity
                var sizeState = composer.rememberedValue()
                val empty = ComposerSentinels.empty
                // The size state is created once, starting at PackedSize(0L), and the same
                // instance is then shared by both callbacks.
                if (sizeState === empty) {
                    sizeState = StateFactory.mutableState(PackedSize(0L))
                    composer.updateRememberedValue(sizeState)
                }
                val size = sizeState as MutableValueState
                val stateChanged = composer.changedInstance(selectionState)
                var layoutCallback = composer.rememberedValue()
                // The layout callback is rebuilt when a different selectionState instance arrives,
                // and the draw callback is rebuilt when the density changes. This way each
                // callback captures its current input together with the shared size state.
                if (stateChanged || layoutCallback === empty) {
                    layoutCallback = Action(selectionState, size, 3.toByte())
                    composer.updateRememberedValue(layoutCallback)
                }
                val onLayout = layoutCallback as LayoutCallback
                val densityChanged = composer.changed(density)
                var drawCallback = composer.rememberedValue()
                if (densityChanged || drawCallback === empty) {
                    drawCallback = ActionHandler3(density, size, 0.toByte())
                    composer.updateRememberedValue(drawCallback)
                }
                val onDraw = drawCallback as DrawCallback
                // Returns the incoming modifier with one element appended that combines the layout
                // and draw callbacks.
                val combined = ModifierUtils.withElement(modifier, ActionDispatcher4(onLayout, onDraw))
                composer.endGroup(false)
                return combined
            }
        }
    }
}
