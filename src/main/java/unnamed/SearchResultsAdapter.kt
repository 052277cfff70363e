/*
 * Turns a list of search rows into views for a list. getItemViewType returns each row's kind,
 * onCreateViewHolder maps that kind to a holder class, and onBindViewHolder casts the row to the
 * model that holder expects, then fills in text, images and badges. The items list is the only
 * state, and all three calls read it by position. A row's kind and its class must therefore agree,
 * or the cast in the bind step throws.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.flipboard.data.models.ValidImage
import flipboard.app.R
import flipboard.gui.FLBusyView
import java.util.Locale

class SearchResultsAdapter(
    @JvmField val sectionRepository: SearchRepository,
    @JvmField val navigator: ActionDispatcher4,
    @JvmField val imageLoader: ViewFunctionReference,
    @JvmField val eventSink: ViewFunctionReference,
    @JvmField val itemBinder: ItemBinder,
    @JvmField val viewFactory: ByteSwitchInvoker) : AdapterDelegate() {

    /**
     * Rows in display order, and the position in every callback indexes this list. The default
     * setter only stores the new list.
     */
    var items: List<SearchItem> = emptyList()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The row's own kind is the view type, so it is also the number passed to
        // onCreateViewHolder: for example, a row with kind 9 gets a FetchingViewHolder.
        return this.items[position].kind
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // Each branch writes every view it touches, because holders are reused for other rows of
        // the same kind and would otherwise show old values.
        when (holder) {
            is TopicViewHolder -> {
                // The holder class comes from the kind, so a row of kind 0 must be a
                // SearchResultRow, or a ClassCastException is thrown here.
                val topicItem = item as SearchResultRow
                val s = topicItem.item
                holder.item = s
                holder.position = position
                holder.topicTagView.setTopicText(s.title)
            }
            is SearchResultViewHolder -> {
                val wrappedResult = item as MagazineResultRow
                val result = wrappedResult.item
                holder.resultItem = result
                holder.position = position
                val request = ImageLoader.with(holder.itemView.context)
                request.placeholderResId = R.drawable.light_gray_box
                request.fallbackUrl = result.imageURL
                request.into(holder.mediaView)

                holder.titleView.text = result.title
                // A byline is built only when magazineAuthor has text, by filling the
                // toc_magazine_byline string with it; otherwise null goes to setTextOrGone.
                val authorDate = if (!result.magazineAuthor.isNullOrEmpty()) {
                    LenientFormatter.format(holder.itemView.context.getString(R.string.toc_magazine_byline), result.magazineAuthor)
                } else {
                    null
                }
                ToastUtils.setData(holder.bylineView, authorDate)
                ToastUtils.setData(holder.metricsView, result.metricsDisplay)
            }
            is FetchingViewHolder -> {
                val sectionItem = item as FetchingItem
                val adapter = holder.adapter
                val itemView = holder.itemView
                // The section is stored before the attribution call below, which reads
                // holder.section.
                holder.section = sectionItem.section
                val result = sectionItem.request
                val listener = result.listener
                holder.titleView.text = listener.title
                // Only the first image is used. With no images, mediaView is cleared in this
                // bind.
                val firstImage = listener.images.firstOrNull() as ValidImage?
                if (firstImage != null) {
                    val request = ImageLoader.with(itemView.context)
                    request.setValidImage(firstImage)
                    request.into(holder.mediaView)
                } else {
                    holder.mediaView.setDrawable(null)
                }
                holder.postRequest = result
                val authorAttribution = AppUtils.buildAuthorAttribution(
                    itemView.context,
                    holder.section, holder.postRequest?.let { it.item },
                    ToastUtils.getAttrColor(R.attr.textTertiary, itemView.context), true, false, false
                )
                ToastUtils.setData(holder.subtitleView, authorAttribution)
                // This checks the size of holder.adapter's items, not this adapter's list. At its
                // last row, a DeferredActionRunnable is posted, so it runs after the current bind
                // rather than inside it.
                if (position == adapter.items.size - 1) {
                    itemView.post(DeferredActionRunnable(adapter, 6))
                }
            }
            is SearchResultGeneralViewHolder -> {
                val item = item as ResultItemWrapper
                val r = item.item
                val titleView = holder.titleView
                val itemView = holder.itemView
                val avatarBadge = holder.avatarBadge
                val mediaView = holder.mediaView

                holder.boundItem = item
                holder.position = position

                // Favicon rows use the small icon size and other rows the search item size, for
                // both width and height. For example, a favicon row becomes a square of
                // R.dimen.small_icon_size. Assigning layoutParams back makes the view lay out
                // again at that size.
                val imageSize = itemView.context.resources.getDimensionPixelSize(if (r.isFavicon) R.dimen.small_icon_size else R.dimen.search_result_item_image_size)
                val params = mediaView.layoutParams
                params.width = imageSize
                params.height = imageSize
                mediaView.layoutParams = params

                // Without an imageURL, the placeholder drawable is set directly, so a reused view
                // does not keep an earlier row's image.
                if (r.imageURL != null) {
                    val request = ImageLoader.with(itemView.context)
                    request.setResize(0, -1)
                    request.placeholderResId = R.drawable.brick_placeholder
                    request.fallbackUrl = r.imageURL
                    request.into(mediaView)
                } else {
                    mediaView.setImageResource(R.drawable.brick_placeholder)
                }
                // The badge shows only for services in AppIdentifiers.allowedNames. It uses the
                // icon of the user's server when userid yields a URL, and the fediverse attribution
                // otherwise.
                // Other rows set it GONE, since a reused holder may still show it.
                if (AppIdentifiers.allowedNames.contains(r.service)) {
                    val service = r.userid
                    val avatarUrl = if (service != null) PreferencesOpener.getBadgeUrl(service) else null
                    if (avatarUrl != null) {
                        avatarBadge.setBadgeUrl(avatarUrl)
                    } else {
                        avatarBadge.setAttribution(AttributionType.SERVICE_FEDIVERSE)
                    }
                    avatarBadge.visibility = View.VISIBLE
                } else {
                    avatarBadge.visibility = View.GONE
                }
                titleView.text = r.title
                titleView.setVerifiedType(r.verifiedType)
                ToastUtils.setData(holder.titleSuffixView, r.titleSuffix)
                ToastUtils.setData(holder.subtitleView, r.description)
            }
            is LabelViewHolder -> {
                val labelItem = item as SurfaceMessage
                // Label text is upper-cased with the device's default locale, and the divider is
                // always hidden on label rows.
                holder.titleView.text = labelItem.text.uppercase(Locale.getDefault())
                holder.divider.visibility = View.GONE
            }
            is SeeAllViewHolder -> {
                val seeAllItem = item as SeeAllItem
                val query = seeAllItem.query
                holder.item = seeAllItem
                holder.position = position
                // With showRaw the query is shown as it is; otherwise it fills the
                // see_all_search_results string.
                holder.textView.text = if (seeAllItem.showRaw) {
                    query
                } else {
                    LenientFormatter.format(holder.itemView.context.resources.getString(R.string.see_all_search_results), query)
                }
            }
            is SeeAllTopicViewHolder -> {
                val topicItem = item as SeeAllTopicItem
                holder.item = topicItem
                holder.textView.text = LenientFormatter.format(
                    holder.itemView.context.resources.getString(R.string.see_all_search_results),
                    topicItem.query)
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ItemViewHolder {
        // Kinds with no branch here, such as 2 or 7, fall to SearchResultGeneralViewHolder, whose
        // bind casts the row to ResultItemWrapper.
        return when (viewType) {
            0 -> TopicViewHolder(
                itemBinder = this,
                viewGroup = group
            )
            1 -> SearchResultViewHolder(
                itemBinder = this,
                viewGroup = group
            )
            5 -> LabelViewHolder(viewGroup = group)
            // The spinner from the loading layout is tinted brand_red through a color filter on
            // its indeterminate drawable and made visible. Its EmptyViewHolder matches no bind
            // branch, so it is never bound.
            8 -> {
                val view = DeviceUtils.inflate(group, R.layout.search_result_loading_view, group, false)
                val av = EmptyViewHolder(view)
                val flBusyView = view.findViewById<FLBusyView>(R.id.search_result_loading_spinner)
                flBusyView.indeterminateDrawable.setColorFilter(
                    ColorFilters.forColor(group.context.getColor(R.color.brand_red))
                )
                flBusyView.visibility = View.VISIBLE
                av
            }
            3 -> SeeAllViewHolder(
                itemBinder = this,
                viewGroup = group
            )
            4 -> SeeAllTopicViewHolder(
                itemBinder = this,
                viewGroup = group)
            9 -> FetchingViewHolder(
                itemBinder = this,
                viewGroup = group
            )
            // Kinds 10 and 6 are static layouts held in an EmptyViewHolder, with nothing to bind.
            10 -> EmptyViewHolder(DeviceUtils.inflate(group,
                R.layout.search_result_fetching_item, group, false))
            6 -> EmptyViewHolder(DeviceUtils.inflate(group,
                R.layout.search_result_no_results_item, group, false))
            else -> {
                SearchResultGeneralViewHolder(this, group)
            }
        }
    }
}
