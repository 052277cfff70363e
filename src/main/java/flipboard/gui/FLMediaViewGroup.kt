/*
 * Lays out up to four media views in fixed mosaic templates, for photo-album style items.
 * setImages turns images into gallery items and layoutItems picks a template. items, mediaViews
 * and layoutRects are parallel by index, and onMeasure and onLayout read them in that order. A
 * lone item is measured by its own FLMediaView, so the group takes that child's aspect-ratio size.
 * Binding an image item loads it asynchronously through ImageLoader into its view.
 */
package flipboard.gui

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import flipboard.app.R
import flipboard.model.Image
import flipboard.model.toValidImage
import unnamed.DrawableGalleryItem
import unnamed.DrawableLoader
import unnamed.Errors
import unnamed.FeatureGate
import unnamed.ImageGalleryItem
import unnamed.ImageLoader
import unnamed.TextAlignable

class FLMediaViewGroup(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs),
        TextAlignable {

    /**
     * Items currently shown, index-aligned with mediaViews and layoutRects.
     */
    private val items = ArrayList<FeatureGate>()
    private val mediaViews = ArrayList<FLMediaView>()
    /**
     * Template rectangles in unit coordinates, scaled by the group's size when measuring and
     * laying out.
     */
    private var layoutRects = Array(0) { RectF() }
    private val spacing: Int = resources.getDimensionPixelSize(R.dimen.section_item_album_photo_margin)
    private var animating: Boolean = false
    /**
     * Shown while an image without dominant colours loads. The non-null assertion throws during
     * construction if the drawable is absent.
     */
    private val placeholder: Drawable = DrawableLoader.getDrawable(R.color.lightgray_background, context)!!

    companion object {
        /**
         * Each template lists rectangles as (left, top, right, bottom) fractions of the group's
         * width and height.
         */
        private val singleLayout = arrayOf(RectF(0f, 0f, 1f, 1f))

        private val threeLayout = arrayOf(RectF(0f, 0f, 0.5f, 1f), RectF(0.5f, 0f, 1f, 0.5f), RectF(0.5f, 0.5f, 1f, 1f))

        private val threeBottomLayout = arrayOf(RectF(0f, 0f, 1f, 0.5f), RectF(0f, 0.5f, 0.5f, 1f), RectF(0.5f, 0.5f, 1f, 1f))

        private val fourLayout = arrayOf(RectF(0f, 0f, 0.5f, 0.5f), RectF(0.5f, 0f, 1f, 0.5f), RectF(0f, 0.5f, 0.5f, 1f), RectF(0.5f, 0.5f, 1f, 1f))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = mediaViews.size

        // Handle the special case of a single item.
        if (childCount == 1) {
            val mediaView = mediaViews[0]
            mediaView.measure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(mediaView.measuredWidth, mediaView.measuredHeight)
            return
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Interior edges each lose half the spacing, so neighbours end up a full spacing apart.
        // For example, with width 1000 and spacing 8, both halves of the four-grid are 500 - 4 =
        // 496 wide, and the right one starts at 504.
        val innerSpacing = spacing / 2
        (0 until childCount).forEach { i ->
            val rect = layoutRects[i]
            var w = width * rect.width()
            if (rect.left != 0f) {
                w -= innerSpacing
            }
            if (rect.right != 1f) {
                w -= innerSpacing
            }

            var h = height * rect.height()
            if (rect.top != 0f) {
                h -= innerSpacing
            }
            if (rect.bottom != 1f) {
                h -= innerSpacing
            }

            val view = mediaViews[i]
            val widthLimit = MeasureSpec.makeMeasureSpec(w.toInt(), MeasureSpec.EXACTLY)
            val heightLimit = MeasureSpec.makeMeasureSpec(h.toInt(), MeasureSpec.EXACTLY)
            view.measure(widthLimit, heightLimit)
        }

        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val layoutWidth = r - l
        val layoutHeight = b - t
        val tmpSpacing = spacing / 2
        (0 until items.size).forEach { i ->
            val rect = layoutRects[i]
            // Cells on the leading edge start at 0; other cells start at their fractional origin
            // plus half the spacing, which matches the width lost in onMeasure.
            var startX = if (rect.left == 0f) 0 else (rect.left * layoutWidth + tmpSpacing).toInt()
            var startY = if (rect.top == 0f) 0 else (rect.top * layoutHeight + tmpSpacing).toInt()
            val view = mediaViews[i]
            view.layout(startX, startY, startX + view.measuredWidth, startY + view.measuredHeight)
        }
    }

    fun setImages(images: List<Image>, itemClickListener: View.OnClickListener?, longClickListener: View.OnLongClickListener?) {
        // A local drawable takes priority over a remote image, and images that yield neither are
        // dropped by filterNotNull.
        val galleryItems = images.map({ image ->
            val localDrawable = image.drawable
            localDrawable?.let { DrawableGalleryItem(localDrawable) } ?: image.toValidImage()?.let { ImageGalleryItem(it) }
        }).filterNotNull()
        layoutItems(galleryItems, itemClickListener, longClickListener)
    }

    fun layoutItems(
        galleryItems: List<FeatureGate>,
        itemClickListener: View.OnClickListener?,
        longClickListener: View.OnLongClickListener?
    ) {
        // With one item and one existing child, the child is reset and rebound rather than
        // rebuilt, which avoids removing and re-adding the view.
        if (galleryItems.size == 1 && mediaViews.size == 1) {
            val existingChild = mediaViews.first()
            existingChild.reset()
            itemClickListener?.run { existingChild.setOnClickListener(this) }
            longClickListener?.run { existingChild.setOnLongClickListener(this) }
            items[0] = galleryItems.first()
            bindItem(existingChild, galleryItems.first())
            return
        }
        removeAllViews()
        mediaViews.clear()
        items.clear()
        if (galleryItems.isEmpty()) {
            return
        }
        // One or two items show only the first in a single cell, three use a three-cell template,
        // and anything past four is cut to four. For example, 7 items give 4 and 2 items give 1.
        val count: Int = when (galleryItems.size) {
            1, 2 -> 1
            else -> if (galleryItems.size > 4) 4 else galleryItems.size
        }
        galleryItems.subList(0, count).toCollection(items)
        layoutRects = when (count) {
            1 -> singleLayout
            2, 4 -> fourLayout
            3 -> {
                // If the first item's isEnabled() is true, it spans the top half over two bottom
                // cells; otherwise it fills the left half beside two stacked cells.
                if (items[0].isEnabled()) {
                    threeBottomLayout
                } else {
                    threeLayout
                }
            }
            else -> fourLayout
        }

        // Every child gets a selector foreground and the same click and long-click listeners. A
        // caller can tell which child was hit from the View passed to them.
        items.indices.forEach({ index ->
            val mediaView = FLMediaView(context)
            mediaView.foreground = DrawableLoader.getDrawable(R.drawable.rich_item_white_selector, context)!!
            itemClickListener?.run { mediaView.setOnClickListener(this) }
            longClickListener?.run { mediaView.setOnLongClickListener(this) }
            addView(mediaView)
            mediaViews.add(mediaView)
            bindItem(mediaView, items[index])
        })
    }

    fun bindItem(mediaView: FLMediaView, item: FeatureGate) {
        when (item) {
            is DrawableGalleryItem -> {
                val drawable = item.drawable
                mediaView.setDrawable(drawable)
            }
            is ImageGalleryItem -> {
                val validImage = item.image
                // noCrop switches to FIT_CENTER both on the view and on the load request, so the
                // whole image stays visible.
                if (validImage.noCrop) {
                    mediaView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                }
                val mediaWidth = validImage.originalWidth
                val mediaHeight = validImage.originalHeight
                // Stored so that FLMediaView.onMeasure can size a lone child to the image's aspect
                // ratio.
                mediaView.mediaWidth = mediaWidth
                mediaView.mediaHeight = mediaHeight
                // Animation state is applied using the group's flag as it stands at bind time.
                mediaView.setActive(animating)
                ImageLoader.with(mediaView.context).apply {
                    setValidImage(validImage)
                    if (validImage.dominantColors.isEmpty()) {
                        placeholder = this@FLMediaViewGroup.placeholder
                    }
                    if (validImage.noCrop) {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    into(mediaView)
                }
            }
            else -> Errors.noWhenBranchMatched()
        }
    }

    /**
     * Only records the flag; it affects media views bound afterwards through bindItem.
     */
    override fun setActive(animating: Boolean): Boolean {
        this.animating = animating
        return animating
    }

    /**
     * Applies the same drawable instance to every current child; children created later get the
     * default selector instead.
     */
    fun setMediaViewGroupForeground(drawable: Drawable?) {
        mediaViews.forEach {
            it.foreground = drawable
        }
    }
}
