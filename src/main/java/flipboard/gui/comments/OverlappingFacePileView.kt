/*
 * Lays out up to twenty avatar images in one horizontal row, where each avatar is shifted right by
 * its size minus the overlap so that neighbours cover each other. setFacePileList grows a reusable
 * pool of image views, loads each item's image with the current size, border thickness and border
 * color, and hides surplus views. onMeasure then hides whatever no longer fits the width, and
 * onLayout places the remaining views left to right. Set the border color before the list, because
 * it is only read while images load.
 */
package flipboard.gui.comments

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import flipboard.app.R
import flipboard.gui.FLMediaView
import unnamed.AppUtils
import unnamed.ActionBarBase
import unnamed.LayoutUtils
import unnamed.StringUtils2
import unnamed.ViewPropertyDelegate
import unnamed.FacePileItem
import unnamed.bindDimen

class OverlappingFacePileView(context: Context, attrs: AttributeSet) : ActionBarBase(context, attrs, 0) {
    /**
     * The caller sets avatarSize; views take it for their layout params only when they are created.
     * The overlap is the facepile_avatar_overlap dimension.
     */
    var avatarSize: Int by ViewPropertyDelegate { requestLayout() }
    private var avatarOverlap: Int by ViewPropertyDelegate { resources.getDimensionPixelSize(R.dimen.facepile_avatar_overlap) }
    /**
     * Distance between the left edges of neighbouring avatars, e.g. size 40 with overlap 10 gives
     * 30.
     */
    private val avatarSpacing: Int get() = avatarSize - avatarOverlap
    private val borderThicknessPx: Int by bindDimen(R.dimen.facepile_border_thickness)
    private var facePileList: List<FacePileItem> = emptyList()
    private var facePileBorderColor: Int = Color.WHITE
    private val facePileViews = mutableListOf<FLMediaView>()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentLeft = paddingLeft
        val currentTop = paddingTop
        val currentBottom = b - t - paddingBottom

        for (facePileView in facePileViews) {
            // Hidden views take no slot, so the row has no gaps.
            if (facePileView.visibility == View.GONE) continue

            LayoutUtils.placeFromLeft(facePileView, currentLeft, currentTop, currentBottom, Gravity.CENTER)
            currentLeft += avatarSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // The first avatar needs its full size and each further one needs one more spacing, so the
        // count is (width - overlap) / spacing; with width 100, size 40 and overlap 10 that is
        // (100 - 10) / 30 = 3. A negative width counts as zero.
        val maxVisibleCount = ((if (widthSize < 0) 0 else widthSize) - avatarOverlap) / avatarSpacing

        for ((index, facePileView) in facePileViews.withIndex()) {
            if (index >= maxVisibleCount) {
                // Views hidden here stay hidden until setFacePileList runs again.
                facePileView.visibility = View.GONE
            }
            if (facePileView.visibility != View.GONE) {
                measureChildView(facePileView, widthMeasureSpec, heightMeasureSpec)
            }
        }

        val visibleCount = facePileViews.count { it.visibility != View.GONE }.let {
            if (it > maxVisibleCount) maxVisibleCount else it
        }
        val contentWidth = StringUtils2.rowLength(visibleCount, 1, avatarSpacing, avatarSize) + paddingLeft + paddingRight
        val contentHeight = avatarSize + paddingTop + paddingBottom
        setMeasuredDimension(contentWidth, contentHeight)
    }

    fun setFacePileBorderColor(color: Int) {
        facePileBorderColor = color
    }

    fun setFacePileList(facePileList: List<FacePileItem>) {
        this.facePileList = facePileList
        var facePileCount = facePileList.size
        // Items past twenty are kept in facePileList but never shown.
        if (facePileCount > 20) {
            facePileCount = 20
        }

        val viewCountToAdd = facePileCount - facePileViews.size
        // The pool only grows; a shorter list reuses existing views and hides the rest.
        repeat(viewCountToAdd) {
            val view = FLMediaView(requireNotNull(context))
            view.layoutParams = ViewGroup.MarginLayoutParams(avatarSize, avatarSize)
            facePileViews += view
            addView(view)
        }

        for ((index, facePileView) in facePileViews.withIndex()) {
            if (index < facePileCount) {
                facePileView.isVisible = true
                val item = this.facePileList[index]

                AppUtils.loadImageInto(context, item.name, item.image, facePileView, avatarSize, borderThicknessPx, facePileBorderColor)

            } else {
                facePileView.isVisible = false
            }
        }
        requestLayout()
    }
}
