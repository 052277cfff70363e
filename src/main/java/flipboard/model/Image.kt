/*
 * An image as the server describes it inside feed items and section metadata: sized URLs, the
 * original pixel size and display hints. toValidImage turns it into the app's ValidImage.
 */
@file:JvmName("ValidImageConverterKt")

package flipboard.model

import android.graphics.PointF
import com.flipboard.data.models.ValidImage
import unnamed.BaseModel

class Image : BaseModel() {
    var smallURL: String? = null
    var mediumURL: String? = null
    var largeURL: String? = null
    var xlargeURL: String? = null
    var originalURL: String? = null
    /** For a promoted video's poster: the video it stands for. */
    var videoURL: String? = null
    var original_width = 0
    var original_height = 0
    var attribution: String? = null
    var canSaveImage = true
    var dominantColors: IntArray? = null
    var isSuitableForFullPage = false
    var isStill = true
    var focus: PointF? = null
    var noCrop = false
    /** A local drawable shown instead of loading a URL; never sent or stored. */
    @Transient
    var drawable: android.graphics.drawable.Drawable? = null

    /** The largest of the sized URLs, falling back to the original. */
    val largestAvailableUrl: String?
        get() = listOf(xlargeURL, largeURL, mediumURL, smallURL, originalURL).firstOrNull { !it.isNullOrBlank() }

    /** The smallest of the sized URLs, falling back to the original. */
    val smallestAvailableUrl: String?
        get() = listOf(smallURL, mediumURL, largeURL, xlargeURL, originalURL).firstOrNull { !it.isNullOrBlank() }

    /** The first dominant colour, if the server sent any. */
    val backgroundColorHint: Int?
        get() = dominantColors?.firstOrNull()

    fun hasValidUrl(): Boolean = largestAvailableUrl != null

    /** The smallest sized URL that covers width x height, else the smallest one. */
    fun getBestFitUrl(width: Int, height: Int): String? = toValidImage()?.urlForSize(width, height, 210f, 210f)

    fun hasValidDimensions(): Boolean = original_width > 0 && original_height > 0

    /** Width over height; 1 when the size is unknown. */
    fun aspectRatio(): Float = if (hasValidDimensions()) original_width.toFloat() / original_height else 1f

    fun canShowFullBleed(): Boolean = isSuitableForFullPage
}

fun Image.toValidImage(): ValidImage? = ValidImage.create(
    originalURL, smallURL, mediumURL, largeURL, xlargeURL,
    if (original_width > 0) original_width else 1200, if (original_height > 0) original_height else 1600,
    attribution, canSaveImage, dominantColors ?: intArrayOf(), isSuitableForFullPage, isStill, focus, noCrop)
