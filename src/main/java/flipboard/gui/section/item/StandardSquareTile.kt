/*
 * Builds a square tile by inflating one of two layouts, picked by a styled attribute naming the
 * constrained dimension, then hands the inflated views to TileItemView.
 */
package flipboard.gui.section.item

import android.content.Context
import android.util.AttributeSet
import flipboard.app.R
import unnamed.AttributionStyleable
import unnamed.TileItemView
import unnamed.DimensionConstraint

class StandardSquareTile @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): TileItemView(context, attrs) {
    init {
        val a = context.obtainStyledAttributes(attrs, AttributionStyleable.attrs, 0, 0)
        // A missing attribute gives -1, and getOrNull returns null for any index outside
        // DimensionConstraint.entries, so those cases fall back to HEIGHT.
        val constraint = a.getInt(0, -1).let { DimensionConstraint.entries.getOrNull(it) } ?: DimensionConstraint.HEIGHT
        a.recycle()
        val layoutId = when (constraint) {
            DimensionConstraint.HEIGHT -> R.layout.standard_square_aspect_tile_height_constrained
            DimensionConstraint.WIDTH -> R.layout.standard_square_aspect_tile_width_constrained
        }
        // The tile's own layout takes the place of the base's built-in views.
        removeAllViews()
        inflate(context, layoutId, this)
        imageView = findViewById(R.id.tile_image_view)
        titleView = findViewById(R.id.tile_title_view)
        primarySubTitleView = findViewById(R.id.tile_primary_subtitle_view)
        secondarySubTitleView = findViewById(R.id.tile_secondary_subtitle_view)
    }
}
