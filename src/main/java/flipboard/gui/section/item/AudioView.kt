/*
 * Shows an audio feed item as a card with title, duration, publisher subtitle, an optional service
 * icon, artwork, an inverted action bar and a play/pause overlay. bind fills every child from the
 * FeedItem and keeps the item as a DeepLinkRequest when it converts to one. While attached, the
 * view listens on the shared playback controller and swaps the overlay icon whenever the playing
 * id or player state changes, so the icon follows playback without a rebind.
 */
package flipboard.gui.section.item

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import flipboard.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import flipboard.gui.FLMediaView
import flipboard.gui.section.ItemActionBar
import flipboard.model.FeedItem
import flipboard.model.toValidItem
import unnamed.AppSessionManager
import unnamed.FeedItemView
import unnamed.DeepLinkRequest
import unnamed.FlowUtils
import unnamed.ImageLoader
import unnamed.KindDispatcher
import unnamed.PolymorphicHandler
import unnamed.RxActions
import unnamed.Section
import unnamed.ClickOutHandler
import unnamed.bindToView
import unnamed.bindView
import unnamed.retainSubscription

/**
 * VisualItems for audio feedItems.
 */
class AudioView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), FeedItemView {

    private val titleView by bindView<TextView>(R.id.item_title)
    private val durationView by bindView<TextView>(R.id.item_duration)
    private val subtitleView by bindView<TextView>(R.id.item_subtitle)
    private val serviceIconView by bindView<ImageView>(R.id.item_service_icon)
    val imageView by bindView<FLMediaView>(R.id.item_image)
    private val itemActionBar by bindView<ItemActionBar>(R.id.item_action_bar)
    private val playOverlay by bindView<ImageView>(R.id.item_play_overlay)

    /**
     * Set by bind and returned by getItem. Calling getItem before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedItem: FeedItem

    /**
     * Null when the item does not convert to a DeepLinkRequest.
     */
    var validAudioItem: DeepLinkRequest? = null

    override fun isSwipeable(touchedXPosition: Int) = false

    override fun getView() = this

    override fun getItem() = feedItem

    override fun isSticky() = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val controller = FlowUtils.playbackController(context)
        // Registering and then calling the handler once matches the icon to whatever is already
        // playing when the view appears. Removal on detach works because bound references to the
        // same function on the same instance compare equal.
        controller.listeners.add(::onPlaybackStateChanged)
        onPlaybackStateChanged(controller.currentId, controller.isPlayerPlaying)
    }

    override fun onDetachedFromWindow() {
        FlowUtils.playbackController(context).listeners.remove(::onPlaybackStateChanged)
        super.onDetachedFromWindow()
    }

    fun onPlaybackStateChanged(currentlyPlayingRemoteId: String?, isPlayerPlaying: Boolean) {
        // Shows pause only when this item is the current one and the player is running. A matching
        // id while paused still shows play.
        val isPlaying = validAudioItem?.meta?.id == currentlyPlayingRemoteId
        playOverlay.setImageResource(
            if (isPlaying && isPlayerPlaying)
                R.drawable.audio_pause_button_inverted
            else
                R.drawable.audio_play_button_inverted
        )
    }

    override fun bind(originSection: Section?, section: Section, feedItem: FeedItem) {
        this.feedItem = feedItem

        val validItem = feedItem.toValidItem(false)
        this.validAudioItem = validItem as? DeepLinkRequest

        titleView.text = feedItem.title

        // A zero or negative duration counts as unknown and hides the view. For example, 125
        // formats as "02:05" and is shown.
        val duration = if (feedItem.duration > 0) feedItem.duration else null
        val formattedDuration = duration?.let { DateUtils.formatElapsedTime(it) }
        durationView.text = formattedDuration
        durationView.visibility = if (formattedDuration != null) View.VISIBLE else View.GONE

        setBackgroundColor(context.getColor(R.color.true_black))

        val image = feedItem.getAvailableImage()
        // Artwork loads only when the item has an image. The subscription is retained and bound to
        // this view.
        if (image != null) {
            val request = ImageLoader.with(context)
            request.setImage(image)
            retainSubscription(
                request.intoObservable(imageView)
                    .observeOn(Schedulers.io())
                    .map(PolymorphicHandler(this, 9))
                    .observeOn(AndroidSchedulers.mainThread())
                    .bindToView(this)
                    .subscribe(KindDispatcher(this, 9), RxActions.ON_ERROR, RxActions.EMPTY)
            )
        }

        val publisherName = feedItem.getPublisherName()
        // The service icon is considered only when a publisher name exists. Without one, both
        // subtitle and icon stay as last set, apart from the subtitle being hidden.
        if (publisherName != null) {
            subtitleView.text = publisherName
            subtitleView.visibility = View.VISIBLE

            val configService =
                AppSessionManager.instance.getConfigServiceByDomain(feedItem.sourceDomain)

            // Only the config service with id "soundcloud" shows its icon. Any other or unknown
            // domain hides it.
            if (configService != null && configService.id == "soundcloud") {
                serviceIconView.visibility = View.VISIBLE
                val iconRequest = ImageLoader.with(context)
                iconRequest.fallbackUrl = configService.getIcon()
                iconRequest.loadInto(serviceIconView)
            } else {
                serviceIconView.visibility = View.GONE
            }
        } else {
            subtitleView.visibility = View.GONE
        }

        // The action bar is set to inverted before binding, to suit the black background set
        // above.
        itemActionBar.setInverted(true)
        itemActionBar.bind(section, feedItem, this)

        playOverlay.setOnClickListener(
            ClickOutHandler(this, section, 0)
        )
    }

    /**
     * Adds top padding of the action bar height when the view bleeds into the header.
     */
    fun setFullBleedIntoHeader(fullBleedIntoHeader: Boolean) {
        // Top padding equals the action bar height only when bleeding into the header and the
        // session reports an action bar overlay; otherwise it is zero. The other three sides are
        // always reset to zero.
        val systemUITopInset = if (fullBleedIntoHeader && AppSessionManager.instance.isNotLoggedIn)
            resources.getDimensionPixelSize(R.dimen.action_bar_height)
        else 0
        setPadding(0, systemUITopInset, 0, 0)
    }
}
