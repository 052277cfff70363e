package unnamed

import flipboard.model.Image

/** An ImageProvider with no images, used until a sliding title strip gets its elements. */
class EmptyImageProvider : ImageProvider {
    override fun getCount(): Int = 0
    override fun getImage(index: Int): Image? = null
    override fun getThumbnail(index: Int): Image? = null
    override fun isVisible(index: Int): Boolean = false
    override fun getCaption(index: Int): String? = null
    override fun isLoaded(index: Int): Boolean = false
}
