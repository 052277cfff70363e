package unnamed

import android.graphics.drawable.Drawable
import com.flipboard.data.models.ValidImage

/** A gallery entry shown from a local drawable; enabled when it is wider than tall. */
class DrawableGalleryItem(val drawable: Drawable) : FeatureGate() {
    override fun isEnabled(): Boolean = drawable.intrinsicWidth > drawable.intrinsicHeight
}

/** A gallery entry loaded from a remote image; enabled when it is wider than tall. */
class ImageGalleryItem(val image: ValidImage) : FeatureGate() {
    override fun isEnabled(): Boolean = image.originalWidth > image.originalHeight
}
