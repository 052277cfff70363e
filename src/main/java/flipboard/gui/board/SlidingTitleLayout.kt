/*
 * Shows a horizontal strip of image, thumbnail or text titles that follows a ViewPager, with an
 * underline that slides and stretches under the current title. setPager must run before
 * setElements, because setElements reads the pager's current item while it rebuilds the title
 * views from an ImageProvider. applyPageScroll scrolls the strip and sizes the underline for a
 * page position and offset. applyScrollOffset shrinks, shifts and fades the whole strip as an
 * outer offset goes from 0 to 1. Both methods store their arguments, and onLayout replays them
 * after it re-reads child widths.
 */
package flipboard.gui.board

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.viewpager.widget.ViewPager
import flipboard.app.R
import java.time.LocalDate
import java.time.Month
import unnamed.EmptyImageProvider
import unnamed.HolderImageConsumer
import unnamed.HolderThumbnailConsumer
import unnamed.ImageLoader
import unnamed.ImageProvider
import unnamed.ItemOrder
import unnamed.LayoutViewHolder
import unnamed.MathUtils
import unnamed.MultiClickListener
import unnamed.TitleStripPageListener
import unnamed.RxActions
import unnamed.SlidingImageViewHolder
import unnamed.SubscriptionUtils
import unnamed.TextItemViewHolder
import unnamed.ToastUtils
import unnamed.ViewLifecycle
import unnamed.ViewRecycler
import unnamed.ViewUtils

/*
* SlidingTitleLayout inflates R.layout.sliding_title_strip, which contains:
*
*    - R.id.sliding_title_strip_background
*    - R.id.sliding_title_strip_scroll_view
*    - R.id.sliding_title_strip_container (holds the title items)
*    - R.id.sliding_title_strip_bottom_line
*    - R.id.sliding_title_strip_underline
*/
class SlidingTitleLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  companion object {
    const val WHITE_DISPLAY_MODE = 0
  }

  lateinit var viewPager: ViewPager
  private val backgroundView: View
  private val scrollView: View
  @JvmField val container: ViewGroup
  private val bottomLine: View
  private val underline: View
  /**
   * Last page position and offset passed to applyPageScroll; onLayout replays them and
   * getCurrentSelected indexes by the position.
   */
  private var currentPosition: Int = 0
  private var positionOffset: Float = 0.0f

  private val imageHeight: Int by ItemOrder.lazyDimension(this, R.dimen.home_carousel_sliding_image_height)
  private val itemSpacing = resources.getDimensionPixelSize(R.dimen.item_space_more)
  private val borderInside = resources.getDimensionPixelSize(R.dimen.home_carousel_scrolling_item_border_inside)
  /**
   * Last arguments passed to applyScrollOffset, replayed by onLayout.
   */
  private var scrollOffset = 0.0f
  private var minScale = 0.0f
  private var translationWidth = 0.0f
  /**
   * How far the underline slides left at offset 1: the second-to-last container child's width plus
   * itemSpacing, set in onLayout and reset to 0 by setElements.
   */
  private var underlineTravel = 0.0f
  /**
   * Width given to the underline when the next title is visible or when there is no next title.
   */
  private var lastItemWidth = 0.0f
  /**
   * Only TextItemViewHolder instances are returned here for reuse; image holders are rebuilt each
   * time.
   */
  private val viewPool = ViewRecycler<LayoutViewHolder>(1, 10)
  private val itemViews = mutableListOf<LayoutViewHolder>()
  private var elements: ImageProvider = EmptyImageProvider()
  private val pageChangeListener = TitleStripPageListener(this, 1)
  private val itemListener = MultiClickListener(this, 25)

  init {
    LayoutInflater.from(context).inflate(R.layout.sliding_title_strip, this)

    backgroundView = findViewById(R.id.sliding_title_strip_background)
    scrollView = findViewById(R.id.sliding_title_strip_scroll_view)
    container = findViewById(R.id.sliding_title_strip_container)
    bottomLine = findViewById(R.id.sliding_title_strip_bottom_line)

    underline = findViewById<View>(R.id.sliding_title_strip_underline).apply {
      setBackgroundResource(if (LocalDate.now().month == Month.JUNE) R.drawable.rainbow_underline else R.color.brand_red)
      // The first title has a left margin of borderInside, so the underline gets the same start
      // margin to line up under it.
      layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        marginStart = borderInside
      }
      // Scaling from the left edge lets scaleX stretch the underline rightward rather than around
      // its center.
      pivotX = 0.0f
    }
  }

  fun applyScrollOffset(offset: Float, minScale: Float, translationCompat: Float) {
    this.scrollOffset = offset
    this.minScale = minScale
    this.translationWidth = translationCompat

    when {
      // At zero or below, the strip keeps full size and slides sideways by offset times its width:
      // -0.5 on a 400 px strip moves it 200 px right. An offset above 1 matches no branch and
      // leaves every view unchanged.
      offset <= 0.0f -> {
        backgroundView.alpha = 1.0f
        bottomLine.alpha = 1.0f
        scrollView.scaleX = 1.0f
        scrollView.scaleY = 1.0f
        scrollView.translationX = -offset * scrollView.width
        scrollView.isInvisible = false
        underline.translationX = 0.0f
      }
      offset in 0.0f..1.0f -> {
        when {
          offset <= 0.5f -> {
            ((0.5f - offset) / 0.5f).apply {
              backgroundView.alpha = this
              bottomLine.alpha = this
            }
          }
          // Past 0.5, alpha is written only if it is not already zero.
          backgroundView.alpha != 0.0f || bottomLine.alpha != 0.0f -> {
            backgroundView.alpha = 0.0f
            bottomLine.alpha = 0.0f
          }
        }

        // The scale is taken from offset, between 1 and minScale, through MathUtils.lerp.
        val scale = MathUtils.lerp(offset, 1.0f, minScale)

        // A left pivot keeps the strip's left edge fixed while it shrinks.
        scrollView.pivotX = 0f
        scrollView.scaleX = scale
        scrollView.scaleY = scale
        scrollView.translationX = translationCompat * offset
        // A threshold just below 1 hides the strip even when the offset stops slightly short of 1.
        scrollView.isInvisible = offset >= 0.999f
        underline.translationX = -offset * underlineTravel
      }
    }
  }

  fun applyPageScroll(offset: Float, position: Int) {
    // These are stored before the bounds check, so onLayout can replay them once children exist.
    this.currentPosition = position
    this.positionOffset = offset
    val childCount = container.childCount
    if (childCount == 0 || position < 0 || position >= childCount) {
      return
    }

    val firstChild = container.getChildAt(position)
    // Scrolling to the child's left edge minus borderInside puts the current title at the same
    // inset the first title has at scroll 0.
    var scrollAmount = firstChild.left - borderInside
    var nextTitleWidth = firstChild.width.toFloat()
    val nextIndex = position + 1
    if (nextIndex < childCount) {
      val nextChild = container.getChildAt(nextIndex)
      // Blends the scroll position toward the next title's position by the page offset.
      scrollAmount = MathUtils.lerp(offset, scrollAmount.toFloat(), (nextChild.left - borderInside).toFloat()).toInt()
      //If a nextChild is visible, assume current underline size.
      nextTitleWidth = when {
        elements.isVisible(nextIndex) -> {
          lastItemWidth
        }
        else -> {
          //Otherwise compute the next underline size interpolation.
          MathUtils.lerp(offset, nextTitleWidth, nextChild.width.toFloat())
        }
      }
    } else {
      nextTitleWidth = lastItemWidth
    }

    scrollView.scrollTo(scrollAmount, 0)
    val underlineIntrinsicWidth = underline.measuredWidth
    // The scale is the target width divided by the measured width, so 120 px on a 60 px underline
    // gives 2. An unmeasured underline of width 0 stays at scale 1, which avoids dividing by zero.
    underline.scaleX =  if (underlineIntrinsicWidth == 0) {
      1.0f
    } else {
      nextTitleWidth / (underlineIntrinsicWidth)
    }

    // Only titles that are not loaded get a fraction. With offset 0.3, the current title gets 0.7
    // and the next gets 0.3. All other titles, and loaded ones, get 0.
    itemViews.forEachIndexed { index, it ->
      it.setFraction(if (!elements.isLoaded(index)) {
        when (index) {
          position -> 1.0f - offset
          nextIndex -> offset
          else -> 0.0f
        }
      } else {
        0.0f
      })
    }
  }

  fun getCurrentSelected(): View {
    // Throws when currentPosition is outside itemViews, for example before setElements has added
    // any titles.
    return itemViews[currentPosition].itemView
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The pager may not be set yet; reading it would throw.
    if (::viewPager.isInitialized) {
      applyPageScroll(0.0f, viewPager.currentItem)
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)

    //Second child from the end of the container.
    val lastElementChild = container.getChildAt(container.childCount - 2)

    if (lastElementChild != null) {
      lastItemWidth = lastElementChild.width.toFloat()
      underlineTravel = lastItemWidth + itemSpacing
    }
    // Replays both stored states so the scroll, underline and scale use the new widths.
    applyPageScroll(positionOffset, currentPosition)
    applyScrollOffset(scrollOffset, minScale, translationWidth)
  }

  fun setElements(elements: ImageProvider) {
    val complete = RxActions.EMPTY
    val error = RxActions.ON_ERROR
    // Removes the old views first, then releases only the text holders to the pool before the list
    // is cleared.
    container.removeAllViews()
    this.itemViews.forEach {
      if (it is TextItemViewHolder) {
        viewPool.recycle(it.javaClass, it)
      }
    }
    this.itemViews.clear()
    underlineTravel = 0.0f
    // Throws if setPager has not been called yet.
    val currentItem = viewPager.currentItem
    // A short visible text title is widened to the screen width minus the inset.
    val maxTextWidth = ViewUtils.displayMetrics.widthPixels - borderInside
    val count = elements.count
    for (i in 0 until count) {
      val caption = elements.getCaption(i)
      val smartImage = elements.getImage(i)
      val thumbnail = elements.getThumbnail(i)
      val slidingImageViewHolder: LayoutViewHolder
      val width: Int
      when {
        smartImage != null -> {
          slidingImageViewHolder = SlidingImageViewHolder(context, container, itemListener, 0)
          ToastUtils.setData(slidingImageViewHolder.titleView, caption)
          slidingImageViewHolder.itemView.context.apply {
            val request = ImageLoader.from(this)
            request.setImage(smartImage)
            val mediaView = slidingImageViewHolder.mediaView
            SubscriptionUtils.discard(
              ViewLifecycle.bindToView(request.intoObservable(mediaView), mediaView)
                .subscribe(HolderImageConsumer(slidingImageViewHolder, 6), error, complete)
            )
          }
          // The width follows the image's aspect ratio: a 100 px height and a ratio of 1.5 give
          // 150 px.
          width = (imageHeight * smartImage.aspectRatio()).toInt()
        }
        thumbnail != null -> {
          slidingImageViewHolder = SlidingImageViewHolder(context, container, itemListener, 1)
          slidingImageViewHolder.titleView.text = caption
          slidingImageViewHolder.itemView.context.apply {
            val request = ImageLoader.from(this)
            request.url = thumbnail.mediumURL
            val mediaView = slidingImageViewHolder.mediaView
            SubscriptionUtils.discard(
              ViewLifecycle.bindToView(request.intoObservable(mediaView), mediaView)
                .subscribe(HolderThumbnailConsumer(slidingImageViewHolder, 5), error, complete)
            )
          }
          width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        else -> {
          slidingImageViewHolder = viewPool.obtain(TextItemViewHolder::class.java, TextItemViewHolder::class.java) ?: TextItemViewHolder(context, container, itemListener)
          val textView = (slidingImageViewHolder as TextItemViewHolder).textView
          textView.text = caption
          // Measure the text as it is shown, after any transformation.
          var shownText: CharSequence = caption
          val transformationMethod = textView.transformationMethod
          if (transformationMethod != null) {
            shownText = transformationMethod.getTransformation(caption, textView)
          }
          // The text is widened to maxTextWidth only when it fits within that width and
          // elements.isVisible is true for it; otherwise it wraps its content.
          width = if (!(textView.paint.measureText(shownText.toString()) > maxTextWidth) && elements.isVisible(i)) {
            maxTextWidth
          } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
          }
        }
      }
      
      slidingImageViewHolder.itemView.apply {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
          this.width = width
          // Only the first title gets the left inset, and every title except the last gets
          // itemSpacing on its right.
          this.leftMargin = when {
            i == 0 -> borderInside
            else -> 0
          }
          this.rightMargin = when {
            i != count - 1 -> itemSpacing
            else -> 0
          }
        }

        // The pager's current item starts fully highlighted and the others start at 0.
        slidingImageViewHolder.setFraction(when (i) {
          currentItem -> 1.0f
          else -> 0.0f
        })

        container.addView(this)
      }

      this@SlidingTitleLayout.itemViews.add(slidingImageViewHolder)
    }
    // The new provider is stored only after the loop, so applyPageScroll keeps using the previous
    // one until then.
    this.elements = elements
  }

  fun setPager(pager: ViewPager) {
    // Detaches the listener from any earlier pager so that only one pager drives the strip.
    if (::viewPager.isInitialized) {
      viewPager.removeOnPageChangeListener(pageChangeListener)
    }
    pager.addOnPageChangeListener(pageChangeListener)
    this.viewPager = pager
  }
}
