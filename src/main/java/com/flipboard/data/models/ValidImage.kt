/*
 * Holds the URLs, pixel dimensions and display hints for one image, filled from JSON through
 * kotlinx.serialization or from an Android Parcel. On first use, the small, medium, large and
 * extra-large URLs become a list of candidates in that order, and scaledCandidate gives each one
 * an estimated pixel size. urlForSize and getFirstUrl both pick from that list. The companion's
 * create refuses input that has no sized URL, and writeToParcel writes every field in a fixed
 * order.
 */
package com.flipboard.data.models

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ImageCandidate
import unnamed.PointFSerializer
import unnamed.ImageSizeTier
import unnamed.ValidImageCreator

@Serializable
class ValidImage(
    @SerialName("originalURL") val originalUrl: String? = null,
    @SerialName("smallURL") val smallUrl: String? = null,
    @SerialName("mediumURL") val mediumUrl: String? = null,
    @SerialName("largeURL") val largeUrl: String? = null,
    @SerialName("xlargeURL") val xlargeUrl: String? = null,
    val originalWidth: Int = 1200,
    val originalHeight: Int = 1600,
    val attribution: String? = null,
    val canSaveImage: Boolean = true,
    val dominantColors: IntArray = intArrayOf(),
    val isSuitableForFullPage: Boolean = false,
    val isStill: Boolean = true,
    @Serializable(with = PointFSerializer::class) val focus: PointF? = null,
    val noCrop: Boolean = false
) : Parcelable {
    /**
     * The list is built once, on first access. Null and blank URLs are dropped, so the list can be
     * empty. The extra-large entry keeps the original dimensions without scaling.
     */
    private val candidates: List<ImageCandidate> by lazy {
        listOfNotNull(
            scaledCandidate(smallUrl, ImageSizeTier.SMALL),
            scaledCandidate(mediumUrl, ImageSizeTier.MEDIUM),
            scaledCandidate(largeUrl, ImageSizeTier.LARGE),
            xlargeUrl?.takeIf { it.isNotBlank() }?.let { ImageCandidate(it, originalWidth, originalHeight) }
        )
    }

    /**
     * The requested size is scaled into a box no larger than 210 on either side. The method
     * returns the first candidate that covers it, which is also the smallest, or else the smallest
     * candidate, or null when there are no candidates.
     */
    fun urlForSize(width: Int, height: Int, maxWidth: Float, maxHeight: Float): String? {
        val editedMaxHeight: Float = if (maxHeight > 210f) 210f else maxHeight
        val editedMaxWidth: Float = if (maxWidth > 210f) 210f else maxWidth

        // For example, height 1600 with maxHeight 800 gives 1600 / 800 * 210 = 420. When maxHeight
        // is 210 or less, the ratio is 1 and the height passes through unchanged.
        val suggestedHeight = (height / maxHeight * editedMaxHeight).toInt()
        val suggestedWidth = (width / maxWidth * editedMaxWidth).toInt()

        val imageUrl = candidates.firstOrNull { image ->
            image.width >= suggestedWidth && image.height >= suggestedHeight
        } ?: candidates.firstOrNull()
        return imageUrl?.url
    }

    fun getFirstUrl(): String? = candidates.firstOrNull()?.url

    fun scaledCandidate(url: String?, imageSize: ImageSizeTier): ImageCandidate? {
        url ?: return null
        if (url.isBlank()) {
            return null
        }

        var dW: Int = originalWidth
        var dH: Int = originalHeight

        var scale: Float

        val scaledWidth = when (imageSize) {
            ImageSizeTier.SMALL -> 240f
            ImageSizeTier.MEDIUM -> 500f
            ImageSizeTier.LARGE -> 1024f
            else -> return ImageCandidate(url, originalWidth, originalHeight)
        }
        // The smaller of the two ratios is used, so the longer side of the original matches the
        // tier width. For example, 1200x1600 at SMALL gives min(0.2, 0.15) = 0.15, which becomes
        // 180x240.
        scale = scaledWidth / dW
        val scaledHeight = scaledWidth / dH
        if (scale > scaledHeight) scale = scaledHeight
        // Images that are already smaller than the tier are never enlarged.
        if (scale < 1.0f) {
            dW = (dW * scale).roundToInt()
            dH = (dH * scale).roundToInt()
        }

        return ImageCandidate(url, dW, dH)
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as the ints 1 or 0. Any reader of this Parcel has to read the fields
     * back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(originalUrl)
        out.writeString(smallUrl)
        out.writeString(mediumUrl)
        out.writeString(largeUrl)
        out.writeString(xlargeUrl)
        out.writeInt(originalWidth)
        out.writeInt(originalHeight)
        out.writeString(attribution)
        out.writeInt(if (canSaveImage) 1 else 0)
        out.writeIntArray(dominantColors)
        out.writeInt(if (isSuitableForFullPage) 1 else 0)
        out.writeInt(if (isStill) 1 else 0)
        out.writeParcelable(focus, flags)
        out.writeInt(if (noCrop) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = ValidImageCreator(28)

        @JvmOverloads
        fun create(
            originalUrl: String? = null,
            smallUrl: String? = null,
            mediumUrl: String? = null,
            largeUrl: String? = null,
            xlargeUrl: String? = null,
            originalWidth: Int = 1200,
            originalHeight: Int = 1600,
            attribution: String? = null,
            canSaveImage: Boolean = true,
            dominantColors: IntArray = intArrayOf(),
            isSuitableForFullPage: Boolean = false,
            isStill: Boolean = true,
            focus: PointF? = null,
            noCrop: Boolean = false
        ): ValidImage? {
            // Only the four sized URLs are checked. An image with just originalUrl yields null,
            // while blank strings still pass.
            if (smallUrl == null && mediumUrl == null && largeUrl == null && xlargeUrl == null) return null
            return ValidImage(
                originalUrl,
                smallUrl,
                mediumUrl,
                largeUrl,
                xlargeUrl,
                originalWidth,
                originalHeight,
                attribution,
                canSaveImage,
                dominantColors,
                isSuitableForFullPage,
                isStill,
                focus,
                noCrop
            )
        }
    }
}
