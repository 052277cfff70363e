package unnamed

/** One row of the video player's list; its type picks the row's holder. */
open class PlayerItem(@JvmField val type: VideoListItemType)

/** A row that shows another video of the section. */
class VideoPlayerItem(@JvmField val video: VideoItem) : PlayerItem(VideoListItemType.VIDEO_ITEM)
