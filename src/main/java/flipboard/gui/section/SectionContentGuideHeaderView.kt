/*
 * Lays out a section header made of two groups. An options button and a follow button are placed
 * along one horizontal edge, and a vertical stack holds the section avatar, title, author row and
 * description. The constructor inflates the layout and caches every child. bindHeader chooses
 * between the large section avatar and the small author row and loads the image into whichever is
 * shown. Measuring and layout are custom: onMeasure sets the follow button's margins from the
 * options button's visibility, and onLayout places the options/follow pair first and then stacks
 * the content downward from the top padding.
 */
package flipboard.gui.section

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import flipboard.app.R
import flipboard.gui.FollowButton
import flipboard.model.Image
import unnamed.ActionBarBase
import unnamed.HeaderImageStyle
import unnamed.ImageLoader
import unnamed.measureFixed
import unnamed.horizontalMargins
import unnamed.placeInFlow
import unnamed.placeStacked
import unnamed.setTextOrHide
import unnamed.verticalMargins

class SectionContentGuideHeaderView(
    context: Context,
    attrs: AttributeSet,
) : ActionBarBase(context, attrs, 0) {

    /**
     * Serves as the view's own top and bottom padding and, in onMeasure, as the follow button's
     * margin on every side when the options button is hidden.
     */
    private val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_8)

    private val optionsView: View
    val followButton: FollowButton
    private val sectionAvatarView: ImageView
    private val titleView: TextView
    private val authorRow: View
    private val authorAvatarView: ImageView
    private val authorNameView: TextView
    private val descriptionView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.section_content_guide_header, this)
        // onMeasure and onLayout read this padding back through paddingTop and paddingBottom.
        setPadding(0, verticalPadding, 0, verticalPadding)

        optionsView = findViewById(R.id.section_content_guide_header_options)
        followButton = findViewById(R.id.section_content_guide_header_follow)
        sectionAvatarView = findViewById(R.id.section_content_guide_header_section_avatar)
        titleView = findViewById(R.id.section_content_guide_header_title)
        authorRow = findViewById(R.id.section_content_guide_header_author_row)
        authorAvatarView = findViewById(R.id.section_content_guide_header_author_avatar)
        authorNameView = findViewById(R.id.section_content_guide_header_author_name)
        descriptionView = findViewById(R.id.section_content_guide_header_description)

        // The listener reads onOptionsClick only when clicked, after construction, so a callback
        // assigned later still takes effect even though the property is declared below this block.
        optionsView.setOnClickListener {
            onOptionsClick(this)
        }
    }

    /**
     * Does nothing by default. It receives this header, so one callback can serve several headers.
     */
    var onOptionsClick: (SectionContentGuideHeaderView) -> Unit = {}

    /**
     * HIDDEN hides both avatars. SMALL_INLINE shows the author row, with text as the name. Any
     * other style shows the large section avatar and ignores text. The image, which may be null,
     * goes to the loader as given.
     */
    fun bindHeaderImage(displayStyle: HeaderImageStyle, image: Image? = null, text: CharSequence? = null) {
        when (displayStyle) {
            HeaderImageStyle.HIDDEN -> {
                sectionAvatarView.visibility = View.GONE
                authorRow.visibility = View.GONE
            }

            HeaderImageStyle.SMALL_INLINE -> {
                sectionAvatarView.visibility = View.GONE
                authorRow.visibility = View.VISIBLE
                authorNameView.setTextOrHide(text)

                val imageView = authorAvatarView
                val request = ImageLoader.with(context)
                request.setColors(Color.TRANSPARENT, Color.WHITE)
                request.placeholderResId = 2131230874
                request.setImage(image)
                request.loadInto(imageView)
            }

            else -> {
                sectionAvatarView.visibility = View.VISIBLE
                authorRow.visibility = View.GONE

                val imageView = sectionAvatarView
                val request = ImageLoader.with(context)
                request.setColors(Color.TRANSPARENT, Color.WHITE)
                request.placeholderResId = 2131230874
                request.setImage(image)
                request.loadInto(imageView)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Bounds are in this view's own coordinates, so with left=0, right=400 and no padding,
        // parentRight is 400.
        val parentTop = getPaddingTop()
        val parentBottom = bottom - top - getPaddingBottom()
        val parentLeft = getPaddingLeft()
        val parentRight = right - left - getPaddingRight()
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

        // The options/follow pair starts at the right edge in left-to-right layouts and at the
        // left edge in right-to-left ones. The value placeInFlow returns is added to move the
        // cursor past the options view before the follow button is placed.
        var sizeLeft = if (isRtl) {
            parentLeft
        } else {
            parentRight
        }

        sizeLeft += optionsView.placeInFlow(sizeLeft, parentTop, parentBottom, Gravity.TOP, isRtl)
        // When options is shown, the follow button is centered vertically on it using options' top
        // and bottom, so options must be placed first.
        if (optionsView.visibility == View.VISIBLE) {
            followButton.placeInFlow(sizeLeft, optionsView.top, optionsView.bottom, Gravity.CENTER_VERTICAL, isRtl)
        } else {
            followButton.placeInFlow(sizeLeft, parentTop, parentBottom, Gravity.TOP, isRtl)
        }

        val contentGravity = Gravity.START
        // sizeLeft is reused here as a vertical cursor. Starting at the top padding, each
        // placeStacked result is added so the next child starts where the previous one ended.
        sizeLeft = parentTop + sectionAvatarView.placeStacked(parentTop, parentLeft, parentRight, contentGravity)
        sizeLeft = sizeLeft + titleView.placeStacked(sizeLeft, parentLeft, parentRight, contentGravity)
        sizeLeft = sizeLeft + authorRow.placeStacked(sizeLeft, parentLeft, parentRight, contentGravity)
        descriptionView.placeStacked(sizeLeft, parentLeft, parentRight, contentGravity)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = paddingTop + paddingBottom
        val menu = optionsView
        val follow = followButton

        // Options is measured first because its visibility decides the follow button's margins.
        measureFixed(menu, widthMeasureSpec, heightMeasureSpec)

        // With options visible, the follow button gets zero margins. Otherwise it gets
        // verticalPadding on all four sides, and those margins then count toward
        // horizontalMargins.
        val padding = if (menu.visibility == View.VISIBLE) 0 else verticalPadding
        (follow.layoutParams as ViewGroup.MarginLayoutParams).setMargins(padding, padding, padding, padding)
        measureFixed(follow, widthMeasureSpec, heightMeasureSpec)
        // The summed horizontal margins of both buttons are passed as used width, so the stacked
        // children are measured narrower by that amount.
        val horizontalMargins = menu.horizontalMargins + follow.horizontalMargins

        measureChildWithMargins(sectionAvatarView, widthMeasureSpec, horizontalMargins, heightMeasureSpec, 0)
        height += sectionAvatarView.verticalMargins
        measureChildWithMargins(titleView, widthMeasureSpec, horizontalMargins, heightMeasureSpec, 0)
        height += titleView.verticalMargins
        measureChildWithMargins(authorRow, widthMeasureSpec, horizontalMargins, heightMeasureSpec, 0)

        height += authorRow.verticalMargins
        measureFixed(descriptionView, widthMeasureSpec, heightMeasureSpec)
        height += descriptionView.verticalMargins

        // The width is always the size from the width spec, whatever its mode.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height)
    }

    fun bindHeader(displayStyle: HeaderImageStyle, imageUrl: String?, attributionText: String?) {
        // A null URL gives a null image. Otherwise an Image is built with only its url set.
        val image = imageUrl?.let { Image().apply { originalURL = it } }
        bindHeaderImage(displayStyle, image, attributionText)
    }

    fun setDescription(text: CharSequence?) {
        descriptionView.setTextOrHide(text)
    }

    fun setOptionsButtonVisibility(visible: Boolean) {
        optionsView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }
}
