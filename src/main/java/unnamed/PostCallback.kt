package unnamed

import com.flipboard.data.models.ValidImage

/** The content of a post item: its title and excerpt, its valid images and its inline videos. */
class PostCallback(
    @JvmField val title: String,
    @JvmField val excerpt: String?,
    @JvmField val images: List<ValidImage>,
    @JvmField val videos: List<ValidItem>?
)
