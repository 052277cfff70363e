package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import flipboard.activities.TvVideoActivity
import flipboard.model.FeedItem
import flipboard.model.toVideoItem
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The list beside the TV player: the playing video's info, then the other videos of the section
 * (the more-videos section when given), then an end marker. Tapping a video plays it.
 */
class TvVideoFeed(
    val activity: TvVideoActivity,
    originSection: Section,
    moreVideosSection: Section?,
    var currentItem: FeedItem?
) {
    val section: Section = moreVideosSection ?: originSection
    var subscription: Disposable? = null
    private val videoItems = HashMap<VideoItem, FeedItem>()
    private val adapter = TopicPickerCloudAdapter(
        this, ItemBinder(1, this, TvVideoFeed::class.java, "play", "play(Lunnamed/VideoItem;)V", 0, 1)
    )
    val recyclerView = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = this@TvVideoFeed.adapter
    }

    @Suppress("UNCHECKED_CAST")
    fun updateItems() {
        val rows = adapter.source as ArrayList<PlayerItem>
        rows.clear()
        videoItems.clear()
        rows.add(PlayerItem(VideoListItemType.CURRENT_VIDEO_INFO))
        rows.add(PlayerItem(VideoListItemType.HEADER))
        for (item in section.items as List<FeedItem>) {
            if (item.isVideo && item.id != currentItem?.id) item.toVideoItem(false)?.let {
                videoItems[it] = item
                rows.add(VideoPlayerItem(it))
            }
        }
        rows.add(PlayerItem(VideoListItemType.NO_MORE_VIDEOS))
        adapter.notifyDataSetChanged()
    }

    /** Plays a tapped video in the activity. */
    fun play(video: VideoItem) {
        videoItems[video]?.let { activity.mediaControllerListener.play(it, "item") }
    }
}
