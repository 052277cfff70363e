/*
 * Drives one list adapter for six unrelated screens. The Type fixed at construction picks the
 * branch, and the untyped host is cast to the matching model in every override: an
 * EventStoreState, CustomFeedHost, TvHomeHost, FavoritesReorderSheet, a plain List, or an activity
 * for the notification tabs. getItemViewType returns per-Type numbers that onCreateViewHolder
 * decodes, so the two must stay in step; onBindViewHolder then fills each holder from the host
 * item at its position. Drag callbacks serve only the favorites sheet and the cover list. canDrop
 * gates which rows may move, swap reorders the host's backing list and notifies, and onRangeMoved
 * sends the move to the server.
 */
package unnamed

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.flipboard.data.models.ValidSectionLink
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.model.Image
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * host is held as Any? and cast again on each call, so it must always match viewType; the wrong
 * kind fails with ClassCastException on first use, not at construction.
 */
class MultiTypeAdapter private constructor(
    var host: Any?,
    val viewType: Type,
) : AdapterDelegate(), ItemDragListener {

    /**
     * An activity host always gets the notification tabs, whose count comes from NotificationTab
     * rather than from the host.
     */
    constructor(activity: FlipboardActivity) : this(activity, Type.NOTIFICATIONS)

    // Kinds 0 to 4 pick a fixed list; every other kind shows the section tiles.
    constructor(host: Any?, kind: Byte) : this(
        host,
        when (kind.toInt()) {
            0 -> Type.FAVORITES
            1 -> Type.TV_APP
            2 -> Type.COVER
            3 -> Type.NOTIFICATIONS
            4 -> Type.SIMPLE_LIST
            else -> Type.TOMARAMA
        }
    )

    /**
     * The SIMPLE_LIST branches cast host to List<*>, so host must be set to a list before the
     * adapter is first queried.
     */
    constructor() : this(null, Type.SIMPLE_LIST)

    /** The SIMPLE_LIST rows, which host holds. */
    var items: List<*>?
        get() = host as List<*>?
        set(value) {
            host = value
        }

    /** Redraws every row after host changed. */
    fun refresh() = notifyDataSetChanged()

    // The tab-state collector currently feeding each notification holder.
    private val tabJobs = mutableMapOf<ItemViewHolder, Job>()

    /**
     * Each constant selects one host kind and one branch in every override below.
     */
    enum class Type {
        COVER,
        TV_APP,
        FAVORITES,
        TOMARAMA,
        NOTIFICATIONS,
        SIMPLE_LIST
    }

    override fun getItemCount(): Int = when (viewType) {
        Type.TOMARAMA -> (host as EventStoreState).values.size

        Type.COVER -> (host as CustomFeedHost).values.size

        Type.TV_APP -> (host as TvHomeHost).values.size

        Type.FAVORITES -> (host as FavoritesReorderSheet).items.size

        // One page per NotificationTab entry, whatever the host holds.
        Type.NOTIFICATIONS -> NotificationTab.entries.size

        Type.SIMPLE_LIST -> (host as List<*>).size
    }

    /**
     * A view-type number means something only within the current Type; the same number maps to
     * different holders under different Types.
     */
    override fun getItemViewType(position: Int): Int = when (viewType) {
        // Cover items carry their own view type, which onCreateViewHolder decodes: 3 is the info
        // button, 0 is info text, and any other value is a magazine tile.
        Type.COVER -> (host as CustomFeedHost).values[position].itemViewType

        // Every TV position returns the same number, the ordinal of the host's single itemType,
        // which onCreateViewHolder maps back through TvItemType.entries.
        Type.TV_APP -> (host as TvHomeHost).itemType.ordinal

        // Headers are 1, shown sections 2 and hidden sections 3. onCreateViewHolder singles out
        // only 1, so both section kinds get a FavoriteViewHolder and differ only at bind time.
        Type.FAVORITES -> when (val item = (host as FavoritesReorderSheet).items[position]) {
            is ReorderHeader -> 1
            is ReorderItem -> if (item.isVisible) 2 else 3
            else -> throw NoWhenBranchMatchedException()
        }

        // Secondary rows are 1 and primary rows 0, matching the two SIMPLE_LIST holders.
        Type.SIMPLE_LIST -> if (((host as List<*>)[position] as ListRowItem).isSecondary) 1 else 0

        else -> super.getItemViewType(position)
    }

    /**
     * The viewType parameter is the per-item number from getItemViewType, while this.viewType is
     * the adapter's Type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = when (this.viewType) {
        Type.TOMARAMA -> TocSectionViewHolder(host as EventStoreState, parent)

        Type.COVER -> when (viewType) {
            3 -> {
                val throughput = DeviceUtils.inflate(
                    parent,
                    R.layout.custom_feed_info_item,
                    parent,
                    false
                )
                // The info button's clicks go to a ClickRouter bound to the cover host.
                CustomFeedInfoButtonHolder(throughput).apply {
                    infoButton.setOnClickListener(
                        ClickRouter(host as CustomFeedHost, 26)
                    )
                }
            }

            0 -> CustomFeedInfoHolder(parent)

            else -> MagazineTileHolder(
                this,
                parent
            )
        }

        // Reverses the ordinal from getItemViewType; only the two carousel sizes get a holder, and
        // any other type ends in error.
        Type.TV_APP -> when (val itemType = TvItemType.entries[viewType]) {
            TvItemType.ITEM_CAROUSEL_LARGE, TvItemType.ITEM_CAROUSEL_SMALL -> {
                val tvHomeHost = host as TvHomeHost
                val layoutId = when (itemType) {
                    TvItemType.ITEM_CAROUSEL_LARGE -> R.layout.flipboard_tv_home_item_carousel_large

                    TvItemType.ITEM_CAROUSEL_SMALL -> R.layout.flipboard_tv_home_item_carousel_small

                    else -> error("View type ($itemType) is not recognized!")
                }
                // attachToRoot is false, so parent only supplies layout params and the view is not
                // attached here.
                TvItemViewHolder(tvHomeHost, LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
            }

            else -> error("View type ($viewType) is not recognized!")
        }

        Type.FAVORITES -> when (viewType) {
            1 -> HiddenHeaderViewHolder(parent)

            else -> FavoriteViewHolder(this, parent)
        }

        // Notification holders need the host to be a FlipboardActivity; any other host fails this
        // cast.
        Type.NOTIFICATIONS -> NotificationsViewHolder(host as FlipboardActivity, parent)

        Type.SIMPLE_LIST -> when (viewType) {
            0 -> PrimaryRowViewHolder(parent)

            1 -> SecondaryRowViewHolder(parent)

            else -> error("Unknown view type: $viewType")
        }
    }

    /**
     * Fills the holder from the host item at position. For NOTIFICATIONS it also starts collecting
     * that tab's state in the activity's lifecycle scope.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The default tile colours are cycled by position modulo 4 in the cover and TOMARAMA
        // branches, so position 6 takes index 2.
        val screenColorGroupDefault = TileColors.screenColorGroupDefault
        when (viewType) {
            Type.TV_APP -> {
                val vh = holder as TvItemViewHolder
                val videoItem = (host as TvHomeHost).values[position] as VideoItem
                val durationView = vh.durationView
                // Stored on the holder first, because the published time further down is read back
                // from vh.videoItem.
                vh.videoItem = videoItem
                val itemView = vh.itemView
                val context = itemView.context
                itemView.setOnClickListener(ClickOutHandler(vh, VideoData(videoItem.item), 17))
                val request = ImageLoader.with(context)
                request.setValidImage(videoItem.image)
                request.loadInto(vh.imageView)
                vh.titleView.text = videoItem.title
                val authorLink: ValidSectionLink? = videoItem.sectionLink
                vh.authorView.text = authorLink?.title
                val duration = videoItem.duration
                // formatElapsedTime takes the duration as seconds, so 125 becomes 02:05. A null or
                // blank result hides the label.
                val durationText = if (duration != null) DateUtils.formatElapsedTime(duration.toLong()) else null
                if (durationText != null && !durationText.isBlank()) {
                    durationView.visibility = View.VISIBLE
                    durationView.text = durationText
                } else {
                    durationView.visibility = View.GONE
                }
                // The avatar and time views are nullable on the holder, so each is filled only
                // when present.
                val authorAvatarView = vh.authorAvatarView
                if (authorAvatarView != null) {
                    // The avatar is shown only when authorLink?.f is non-null; otherwise the view
                    // is hidden.
                    if (authorLink?.image != null) {
                        authorAvatarView.visibility = View.VISIBLE
                        val avatarRequest = ImageLoader.with(itemView.context)
                        avatarRequest.setResize(0, -1)
                        avatarRequest.setValidImage(authorLink?.image)
                        avatarRequest.loadInto(authorAvatarView)
                    } else {
                        authorAvatarView.visibility = View.GONE
                    }
                }
                val timeView = vh.timeView
                if (timeView != null) {
                    var timeText: String? = null
                    val publishedAt = vh.videoItem.info.dateCreated
                    if (publishedAt != null) {
                        timeText = DateFormatter.formatRelative(itemView.context, publishedAt)
                    }
                    ToastUtils.setData(timeView, timeText)
                }
            }
            Type.FAVORITES -> {
                val item = (host as FavoritesReorderSheet).items[position]
                // Holder and item kinds must agree; any other pairing binds nothing.
                if (holder is FavoriteViewHolder && item is ReorderItem) {
                    val section = item.section
                    val isVisible = item.isVisible
                    // The holder's ownerAdapter is this adapter (FavoriteViewHolder is created
                    // with this), so the sheet is the same object as host.
                    val sheet = holder.ownerAdapter.host as FavoritesReorderSheet
                    val layout = holder.itemLayout
                    val remoteId = section.toc.remoteid
                    // Hidden sections are reported once per sheet.
                    if (!isVisible && !sheet.selected.contains(remoteId)) {
                        // The id is recorded before the event is submitted, so later rebinds of
                        // the same row do not log it again.
                        sheet.selected.add(remoteId)
                        val event = UsageEvents.createSectionEvent(
                            UsageEvent.EventCategory.general,
                            UsageEvent.EventAction.display_item,
                            section
                        )
                        event.set(
                            UsageEvent.CommonEventData.type,
                            UsageEvent.EventDataType.dynamic_home_feed_hidden_section_viewed
                        )
                        event.submit()
                    }
                    // A row can be dragged only when it is unpinned, not a dynamic feed, currently
                    // shown and on an editable sheet. canDrop reads this same flag.
                    holder.isDraggable = !section.isPinned() && !section.getMeta().dynamicFeed && isVisible && !sheet.isReadOnly
                    layout.removeButton.visibility = if (!section.isPinned()) View.VISIBLE else View.GONE
                    // INVISIBLE keeps the handle's space on editable sheets, while read-only
                    // sheets remove it with GONE.
                    layout.reorderHandleView.visibility = when {
                        holder.isDraggable -> View.VISIBLE
                        sheet.isReadOnly -> View.GONE
                        else -> View.INVISIBLE
                    }
                    val showPersonalize = section.isCustomizable() && !section.isRestricted() && !sheet.isReadOnly
                    layout.titleIconView.visibility = if (showPersonalize) View.VISIBLE else View.GONE
                    layout.personalizeButton.visibility = if (showPersonalize) View.VISIBLE else View.GONE
                    // The same button removes a shown section and adds back a hidden one.
                    // SectionToggleClickListener receives isVisible to tell the two apart.
                    if (isVisible) {
                        layout.removeButton.setImageResource(R.drawable.dismiss)
                    } else {
                        layout.removeButton.setImageResource(R.drawable.reorder_add)
                    }
                    layout.titleTextView.text = section.titleForDisplay
                    val feedItem: FeedItem? = section.tocItem
                    val image: Image? = feedItem?.availableImage
                    // Without a feed image, the configured default magazine image is loaded
                    // instead, with the same crop.
                    if (image != null) {
                        val request = ImageLoader.with(sheet.activity)
                        request.setImage(image)
                        request.scaleType = ImageView.ScaleType.CENTER_CROP
                        request.loadInto(layout.itemImageView)
                    } else {
                        val request = ImageLoader.with(sheet.activity)
                        request.fallbackUrl = AdConfig.current().defaultMagazineImageURLString
                        request.scaleType = ImageView.ScaleType.CENTER_CROP
                        request.loadInto(layout.itemImageView)
                    }
                    // Listeners are set on every bind because holders are reused for other rows;
                    // without this they would keep the previous row's section.
                    layout.personalizeButton.setOnClickListener(ClickOutHandler(sheet, section, 7))
                    layout.removeButton.setOnClickListener(ActionClickListener(sheet, isVisible, section, holder))
                    layout.reorderHandleView.setOnTouchListener(DragHandleTouchListener(sheet, holder))
                } else if (holder is HiddenHeaderViewHolder && item is ReorderHeader) {
                    holder.headerText.setText(R.string.hidden_item_text_hidden)
                }
            }
            Type.COVER -> {
                val values = (host as CustomFeedHost).values
                when (holder) {
                    is MagazineTileHolder -> {
                        val item = values[position]
                        holder.item = item
                        holder.itemPosition = position
                        // A tile's colour depends only on its position, not on the item.
                        val color = screenColorGroupDefault[position % 4]
                        val tileView = holder.tileView
                        val feedHost = holder.ownerAdapter.host as CustomFeedHost
                        tileView.bindItem(MagazineTileItem((item as TocItem).magazine), feedHost.tileStyle, feedHost.owner, color)
                    }
                    is CustomFeedInfoHolder -> {
                        // Info rows must hold a StringValue; any other value fails this cast.
                        val v = values[position] as StringValue
                        holder.infoText.text = v.text
                    }
                }
            }
            Type.TOMARAMA -> {
                if (holder is TocSectionViewHolder) {
                    // The item at a TocSectionViewHolder position must be a TocSectionItem.
                    val item = (host as EventStoreState).values[position] as TocSectionItem
                    holder.item = item
                    val color = screenColorGroupDefault[position % 4]
                    holder.tileView.bindSection(item.section.toc, color)
                }
            }
            Type.NOTIFICATIONS -> {
                val vh = holder as NotificationsViewHolder
                // Clears any loading state left on the reused holder before the new tab renders.
                vh.setLoading(false)
                val tab = NotificationTab.entries[position]
                vh.tab = tab
                vh.emptyStateText.setText(tab.emptyStateTextResId)
                vh.emptyStateSubText.setText(tab.emptyStateSubTextResId)
                val state = notificationsRepository().stateFor(tab)
                // Renders the current value at once so the page is filled before the first
                // emission, then renders again on each new state.
                vh.render(state.value)
                tabJobs[vh]?.cancel()
                tabJobs[vh] = vh.activity.lifecycleScope.launch {
                    state.collect { vh.render(it) }
                }
                // Binding a tab's page marks that tab as viewed.
                notificationsRepository().markViewed(tab, true)
            }
            Type.SIMPLE_LIST -> (holder as PrimaryRowViewHolder).bind(
                (host as List<*>)[position] as ListRowItem
            )
        }
    }

    /**
     * swap has already changed the sheet's order; this moves the section in the user's list and
     * sends the move to the server.
     */
    override fun onRangeMoved(
        fromPosition: Int,
        fromViewHolder: RecyclerView.ViewHolder,
        dropPosition: Int,
        dropViewHolder: RecyclerView.ViewHolder,
    ) {
        when (viewType) {
            Type.FAVORITES -> {
                val progressDialog = ProgressDialogFragment()
                progressDialog.setMessage(R.string.reordering_process)
                val sheet = host as FavoritesReorderSheet
                val activity = sheet.activity
                progressDialog.showIfActive(activity, "reordering")
                // changed is set before the request completes, so it marks an attempt, not a
                // confirmed success.
                sheet.changed = true
                val items = sheet.items
                val sectionItems = items.filterIsInstance<ReorderItem>()
                // Dynamic and pinned sections keep their place on the server.
                val movableItems = sectionItems.filter { !it.section.getMeta().dynamicFeed && !it.section.isPinned() }
                // Positions are turned into indices among movable sections only. With items
                // [header, pinned A, B, C], position 3 maps to 1 and position 2 to 0; a header or
                // pinned position gives -1.
                val fromIndex = movableItems.indexOf(items[fromPosition])
                val toIndex = movableItems.indexOf(items[dropPosition])
                // The user's own list takes the move too (as a tile's Move to top does), so the sheet
                // and home, rebuilt from it on each session event, keep the dragged order.
                val user = AppSessionManager.instance.currentUser()
                val movable = user.sections.filter { section -> movableItems.any { it.section === section } }
                user.notifyItemChanged(user.sections.indexOf(movable[fromIndex]), user.sections.indexOf(movable[toIndex]))
                val scheduler = Schedulers.io()
                // Runs on the io scheduler, passes each response through
                // FlapResults.requireSuccess, and delivers results on the main thread.
                val request = DeviceUtils.flapClient(AppSessionManager.instance)
                    .moveSection(AppSessionManager.instance.currentUser().userId, fromIndex, toIndex)
                    .subscribeOn(scheduler)
                    .flatMap(FlapResults.requireSuccess, Int.MAX_VALUE)
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                val dismissAction = DismissDialogAction(activity, progressDialog, 0)
                // The request is wrapped with the action that dismisses the progress dialog and is
                // bound to the activity's lifecycle before ReorderResultObserver receives the
                // result.
                bindToLifecycle(request.doFinally(dismissAction), activity)
                    .subscribe(ViewUpdateSubscriber(sheet, 3))
            }

            else -> {
                // Every Type other than FAVORITES comes here and is treated as the cover host.
                val values = (host as CustomFeedHost).values
                val movedItem = values[fromViewHolder.adapterPosition] as TocItem
                val magazineTarget = movedItem.magazine.magazineTarget
                // The magazine is placed after the one now before it. A drop at 0 sends a null
                // predecessor; a drop at 3 uses the magazine at position 2.
                val previousTarget = if (dropPosition == 0) {
                    null
                } else {
                    (values[dropPosition - 1] as TocItem).magazine.magazineTarget
                }
                // The response goes only to LoggingObserver; nothing in the adapter or its host
                // reacts to the result.
                DeviceUtils.api(AppSessionManager.instance)
                    .moveMagazine(magazineTarget, previousTarget)
                    .map(ResponseCheck(15))
                    .subscribeOn(Schedulers.io())
                    .subscribe(LoggingObserver(0))
            }
        }
    }

    /**
     * Drag start needs no action; the list changes only in swap and onRangeMoved.
     */
    fun onDragStart(startPosition: Int) {}

    override fun canDrop(currentViewHolder: RecyclerView.ViewHolder): Boolean = when (viewType) {
        Type.FAVORITES -> currentViewHolder is FavoriteViewHolder && currentViewHolder.isDraggable

        else -> {
            val feedHost = host as CustomFeedHost
            // Cover rows ask the host's canReorder about the item at the holder's current
            // position.
            feedHost.canReorder(feedHost.values[currentViewHolder.adapterPosition])
        }
    }

    private fun onDragEnd(endPosition: Int) {}

    override fun swap(viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        // Remove-then-insert shifts the items in between by one: moving 1 to 3 in [a, b, c, d]
        // gives [a, c, d, b].
        fun <T> MutableList<T>.swap(
            fromViewHolder: RecyclerView.ViewHolder,
            toViewHolder: RecyclerView.ViewHolder
        ) = fromViewHolder.adapterPosition.let { fromPos ->
            toViewHolder.adapterPosition.let { toPos ->
                add(toPos, removeAt(fromPos))
                // notifyItemMoved is given the same pair, so the displayed rows follow the list.
                notifyItemMoved(fromPos, toPos)
            }
        }

        // Any Type other than FAVORITES reorders the cover host's values.
        if (viewType == Type.FAVORITES) {
            (host as FavoritesReorderSheet).items.swap(
                fromViewHolder = viewHolder,
                toViewHolder = target
            )
        } else {
            ((host as CustomFeedHost).values as MutableList<ValueBase>).swap(
                fromViewHolder = viewHolder,
                toViewHolder = target
            )
        }
    }

    override fun onRemoved(position: Int) {}
}
