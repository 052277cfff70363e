/*
 * Shows a rotating full-bleed cover of stories from the current account's cover section.
 * resetCoverStories flattens the section's feed into coverItems and gathers author names for the
 * source list. Each nextItem call adds a new ImageView, starts loading its picture and fills in
 * the text, and animateImage fades the picture in before panning or zooming it. onPageOffsetChange
 * gates the cycle: it stores active and clears the views when the page goes inactive. nextItem
 * leaves paused set whenever it cannot run, and a paused page posts a CoverRunnable once it turns
 * active again.
 */
package flipboard.gui.toc

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.model.Image
import java.net.IDN
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import kotlin.math.abs
import kotlin.math.min
import okhttp3.HttpUrl.Companion.toHttpUrl
import unnamed.AppSessionManager
import unnamed.ConfirmDialogBuilder
import unnamed.CoverAnimation
import unnamed.CoverRunnable
import unnamed.DeviceUtils
import unnamed.DispatchTask4
import unnamed.DrawableLoader
import unnamed.FadeListener
import unnamed.FlipDirection
import unnamed.ImageLoader
import kotlin.reflect.KProperty
import unnamed.ListFactory
import unnamed.FlipLogger
import unnamed.PropertyGetterImpl
import unnamed.RandomConfig
import unnamed.RxActions
import unnamed.Section
import unnamed.SectionListener
import unnamed.StringIterator
import unnamed.StringUtils
import unnamed.TextAlignable
import unnamed.ToastUtils
import unnamed.ViewProperty

class CoverPage(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), TextAlignable {
    /**
     * Taken from the current account when the view is built; onAttachedToWindow registers
     * sectionObserver on it and onDetachedFromWindow unregisters it.
     */
    private val section: Section

    private val sectionObserver: SectionListener
    private val imageContainerBinding: ViewProperty
    private val sourceNamesBinding: ViewProperty
    private val itemDetailsBinding: ViewProperty
    private val titleTextBinding: ViewProperty
    private val authorAvatarBinding: ViewProperty
    private val authorNameBinding: ViewProperty
    private val itemHostBinding: ViewProperty
    private val itemReasonBinding: ViewProperty
    /**
     * Eligible leaf stories in shuffled order; when empty, nextItem cycles through defaultCovers
     * instead.
     */
    val coverItems: ArrayList<FeedItem>
    /**
     * Position of the cover now on screen. It is advanced before use, so after a reset to 0 the
     * first story shown is at index 1, or index 0 when there is a single item.
     */
    var index: Int
    /**
     * Incremented once per nextItem call that gets past the active and size check; it is only read
     * for logging here.
     */
    var count: Int
    /**
     * Set only by onPageOffsetChange; while false, nextItem does nothing but set paused.
     */
    var active: Boolean
    /**
     * True whenever no cycle is running: at construction, after detach, when the page goes
     * inactive, or when nextItem had to bail out.
     */
    var paused: Boolean
    /**
     * The kind of motion used for the previous cover. A ZOOM forces the next cover to pan, so two
     * zooms never follow each other.
     */
    var animationType: CoverAnimation?
    var direction: FlipDirection?

    private val imageContainer: ViewGroup
        /**
         * Each view getter passes the matching entry of properties to its binding, so the array
         * order must match these indices.
         */
        private get() = imageContainerBinding.getValue(this, properties[0]) as ViewGroup

    private val sourceNames: TextView
        private get() = sourceNamesBinding.getValue(this, properties[1]) as TextView

    private val itemDetails: View
        private get() = itemDetailsBinding.getValue(this, properties[2]) as View

    private val titleText: TextView
        private get() = titleTextBinding.getValue(this, properties[3]) as TextView

    private val authorAvatar: ImageView
        private get() = authorAvatarBinding.getValue(this, properties[4]) as ImageView

    private val authorName: TextView
        private get() = authorNameBinding.getValue(this, properties[5]) as TextView

    private val itemHost: TextView
        private get() = itemHostBinding.getValue(this, properties[6]) as TextView

    private val itemReason: TextView
        private get() = itemReasonBinding.getValue(this, properties[7]) as TextView

    /**
     * Fades imageView in over one second, then pans or zooms it for several seconds. The picture's
     * natural width and height are compared with the container's measured size to choose the
     * motion. Example: container 1000x2000 (ratio 0.5) and image 1600x900 (ratio about 1.78) give
     * coverSize 2000/900*1600 ≈ 3556 and scale ≈ 3.56.
     */
    fun animateImage(imageView: ImageView, width: Int, height: Int, image: Image?) {
        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        // The alpha runs from 0 to 1000 ms, the same as the motion's startOffset, so the fade ends
        // just as the pan or zoom begins.
        alphaAnimation.setAnimationListener(FadeListener(this, 2.toByte()))
        alphaAnimation.setDuration(1000L)
        animationSet.addAnimation(alphaAnimation)

        // Stays 0 when either dimension is missing, for example for a null drawable size, which
        // pushes the ratio difference toward a pan.
        var imageAspectRatio = 0f
        if (width > 0 && height > 0) {
            imageAspectRatio = width.toFloat() / height
        }

        val containerWidth = imageContainer.measuredWidth.toFloat()
        val containerHeight = imageContainer.measuredHeight.toFloat()
        val containerAspectRatio = containerWidth / containerHeight

        val aspectRatioDiff = abs(imageAspectRatio - containerAspectRatio)

        // scale at which the image covers the whole container
        val coverSize: Float
        val containerSize: Int
        // Compares the two ratios to decide which axis is the short one, then sets scale to the
        // image's length along the other axis divided by the container's matching side.
        if (containerAspectRatio > imageAspectRatio) {
            coverSize = imageContainer.width.toFloat() / width * height
            containerSize = imageContainer.height
        } else {
            coverSize = imageContainer.height.toFloat() / height * width
            containerSize = imageContainer.width
        }
        val scale = coverSize / containerSize

        val duration: Long
        val animation: Animation
        // Pans when the last cover zoomed, when the ratios differ by 1.0 or more, or when they
        // differ by at least 0.2 and a random draw falls at or below 0.2. Otherwise it zooms. In
        // the example the difference is 1.28, so the image pans.
        if (animationType === CoverAnimation.ZOOM || aspectRatioDiff >= 1.0f ||
            !(aspectRatioDiff < 0.2f) && !(RandomConfig.defaultRandom.javaRandom().nextDouble() > 0.2)
        ) {
            // Logged-out sessions get shorter motion: 5.5 s instead of 9 s for pans.
            duration = if (AppSessionManager.instance.isNotLoggedIn()) 5500L else 9000L
            val scaleAnimation: Animation
            // A wider-than-container image slides horizontally. The start and end offsets swap
            // depending on direction, and direction flips each time, so consecutive pans run in
            // opposite directions. In the example the X offset moves between 0 and 2.56 of the
            // view's width.
            if (imageAspectRatio > containerAspectRatio) {
                if (direction === FlipDirection.OPPOSITE) {
                    animation = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, scale - 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f)
                    direction = FlipDirection.NORMAL
                } else {
                    animation = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, scale - 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f)
                    direction = FlipDirection.OPPOSITE
                }
                // Pivot type 1 is RELATIVE_TO_SELF, so the image is held at the fixed scale around
                // its right edge and vertical centre while the translation moves it.
                scaleAnimation = ScaleAnimation(scale, scale, scale, scale, 1, 1.0f, 1, 0.5f)
                animationType = CoverAnimation.TRANSLATE_X
            } else {
                // A taller image pans vertically in the same alternating way, and the scale pivots
                // around the horizontal centre and the bottom edge.
                if (direction === FlipDirection.OPPOSITE) {
                    animation = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, scale - 1.0f)
                    direction = FlipDirection.NORMAL
                } else {
                    animation = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, scale - 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f)
                    direction = FlipDirection.OPPOSITE
                }
                scaleAnimation = ScaleAnimation(scale, scale, scale, scale, 1, 0.5f, 1, 1.0f)
                animationType = CoverAnimation.TRANSLATE_Y
            }
            animation.setInterpolator(AccelerateDecelerateInterpolator())
            // With fill before and after, the scaled size applies during the fade and stays in
            // place once the motion ends.
            scaleAnimation.fillBefore = true
            scaleAnimation.fillAfter = true
            animationSet.addAnimation(scaleAnimation)
        } else {
            // The zoom branch runs 5 s for logged-out sessions and 7 s otherwise.
            duration = if (AppSessionManager.instance.isNotLoggedIn()) 5000L else 7000L
            val random = RandomConfig.defaultRandom
            // uniform random value in [0.25, 0.75)
            val zoom: Double
            if ((0.5).isInfinite() && Math.abs(0.25) <= Double.MAX_VALUE && Math.abs(0.75) <= Double.MAX_VALUE) {
                val half = random.javaRandom().nextDouble() * 0.25
                zoom = 0.25 + half + half
            } else {
                // For example, a draw of 0.4 gives 0.4*0.5+0.25 = 0.45 extra scale.
                zoom = random.javaRandom().nextDouble() * 0.5 + 0.25
            }
            // Clamps rounding so the factor stays strictly below 0.75.
            val randomZoomFactor = (if (zoom >= 0.75) Math.nextAfter(0.75, Double.NEGATIVE_INFINITY) else zoom).toFloat()
            var focusX = 0.5f
            var focusY = 0.5f
            // Zooms around the image's focus point when one is known, and around the centre
            // otherwise. Coordinates are fractions of the view's size.
            val focus = image?.focus
            if (focus != null) {
                focusX = focus.x
                focusY = focus.y
            }
            // A coin flip chooses between zooming in from scale to scale+factor and zooming out
            // from scale+factor to scale.
            animation = if (random.javaRandom().nextBoolean()) {
                ScaleAnimation(scale, scale + randomZoomFactor, scale, scale + randomZoomFactor, 1, focusX, 1, focusY)
            } else {
                ScaleAnimation(randomZoomFactor + scale, scale, randomZoomFactor + scale, scale, 1, focusX, 1, focusY)
            }
            animationType = CoverAnimation.ZOOM
        }

        animation.setDuration(duration)
        // Holds the motion back until the one-second fade finishes.
        animation.startOffset = 1000L
        animation.fillBefore = true
        animation.fillAfter = true
        animationSet.addAnimation(animation)

        animationSet.fillAfter = true
        animationSet.fillBefore = true
        imageView.startAnimation(animationSet)
        imageView.visibility = View.VISIBLE

        // Scheduled for duration+800 ms after this call. A 9000 ms pan moves from 1000 to 10000
        // ms, so the task is posted at 9800 ms, 200 ms before the motion ends.
        postDelayed(DispatchTask4(this, 14.toByte()), duration + 800L)
    }

    /**
     * Shows the next cover. It bails out, marking the page paused, when the page is inactive or
     * not yet laid out. Otherwise it cycles through the default drawables or the next collected
     * story.
     */
    fun nextItem() {
        val logEnabled = log.enabled
        val logName = log.name
        if (logEnabled) {
            val tag = if (log === FlipLogger.MAIN) {
                FlipLogger.LOG_TAG
            } else {
                FlipLogger.LOG_TAG + ": " + logName
            }
            Log.d(tag, "nextItem count=" + count + ", paused=" + paused)
        }

        // A zero width or height would make the image-size and aspect maths meaningless, so the
        // cycle waits until layout.
        if (!active || width <= 0 || height <= 0) {
            paused = true
            return
        }

        paused = false
        count++
        val previousIndex = index
        val context = getContext()
        // A fresh view is stacked on each call. The shown code removes these views when
        // onPageOffsetChange turns the page inactive.
        val imageView = ImageView(context)
        imageView.setVisibility(View.INVISIBLE)

        if (coverItems.isEmpty()) {
            // Example with the 3 defaults: index 2 wraps to 0.
            index = (previousIndex + 1) % defaultCovers.size
            // Default covers have no story, so the title is cleared, the details are hidden and no
            // focus point is passed.
            val coverImage = DrawableLoader.getDrawable(defaultCovers[index], context)!!
            imageView.setImageDrawable(coverImage)
            imageContainer.addView(imageView)
            titleText.setText("")
            itemDetails.setVisibility(View.INVISIBLE)
            animateImage(imageView, coverImage.getIntrinsicWidth(), coverImage.getIntrinsicHeight(), null)
            return
        }

        index = (previousIndex + 1) % coverItems.size
        val feedItem = coverItems[index]
        if (log.enabled) {
            val tag = if (log === FlipLogger.MAIN) {
                FlipLogger.LOG_TAG
            } else {
                FlipLogger.LOG_TAG + ": " + logName
            }
            val message = StringBuilder().append("index=").append(index).append(", count=").append(count).append(", current=").append(feedItem).toString()
            Log.d(tag, message)
        }

        imageContainer.addView(imageView)
        val image = feedItem.availableImage
        var scale = 1.0f
        // Only landscape images get a scaled request size, the smaller of the two 1.25x ratios.
        // Example: a 1080x1920 view and a 2000x1000 image give min(1350/2000, 2400/1000) = 0.675,
        // so 729x1296 is requested.
        if (image != null && image.aspectRatio() > 1.0f) {
            scale = min(width * 1.25f / image.original_width, height * 1.25f / image.original_height)
        }

        val builder = ImageLoader.from(context)
        builder.setImage(image)
        val scaledWidth = (width * scale).toInt()
        val scaledHeight = (height * scale).toInt()
        val loader = builder.fetchSized(scaledWidth, scaledHeight)
        val onImageLoaded = ConfirmDialogBuilder(imageView, this, image, 24.toByte())
        val onError = RxActions.ON_ERROR
        val emptyAction = RxActions.EMPTY
        // Errors go to the shared ON_ERROR handler. The returned subscription is not kept, so the
        // load is not cancelled here when the page goes inactive.
        val subscription = loader.subscribe(onImageLoaded, onError, emptyAction)
        DeviceUtils.ignoreResult(subscription)

        titleText.setText(feedItem.getStrippedTitle())

        val primaryItem = feedItem.getPrimaryItem()
        val authorImage = primaryItem.getAuthorImage()
        // An author image without a valid URL is treated as absent, which hides the avatar view.
        val avatarImage = if (authorImage != null && authorImage.hasValidUrl()) authorImage else null

        // The drawable is cleared before any new load so a previous story's avatar never shows
        // under the new one.
        authorAvatar.setImageDrawable(null)
        authorAvatar.setVisibility(if (avatarImage != null) View.VISIBLE else View.GONE)

        if (avatarImage != null) {
            val avatarLoader = ImageLoader.from(context)
            avatarLoader.setBorder(0, -1)
            avatarLoader.setImage(avatarImage)
            avatarLoader.loadInto(authorAvatar)
        }

        authorName.setText(primaryItem.getAuthorDisplayName())
        val reason = feedItem.getReason()
        ToastUtils.setData(itemReason, reason?.text)

        val source = feedItem.getSourceURL()
        val hostText = if (source != null) {
            // A source the URL parser rejects with IllegalArgumentException gives no host line
            // instead of an error.
            val httpUrl = try {
                source.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                null
            }
            val urlHost = httpUrl?.host
            val host = if (urlHost != null) {
                val unicode = IDN.toUnicode(urlHost)
                if (unicode != null) {
                    StringUtils.removePrefix("www.", unicode)
                } else { null }
            } else { null }
            if (host != null) " / $host" else null
        } else { null }

        ToastUtils.setData(itemHost, hostText)
        itemDetails.setVisibility(View.VISIBLE)
        return
    }

    /**
     * Rebuilds coverItems from the section and restarts at index 0. Both lists are shuffled, so
     * story order and source-name order change on every reset.
     */
    fun resetCoverStories() {
        coverItems.clear()
        // Insertion-ordered and duplicate-free, so an author who appears several times is listed
        // once.
        val set = LinkedHashSet<String>()
        section.getItems()
        for (feedItem in (section.items as Iterable<*>)) {
            collectCoverItems(feedItem as FeedItem, set)
        }
        index = 0
        Collections.shuffle(coverItems)

        val names = set.toMutableList()
        Collections.shuffle(names)
        val moreText = context.getString(R.string.cover_stories_provenance_and_more)
        val namesText = names.joinToString("\n", truncated = moreText)
        sourceNames.setText(namesText)

        if (log.enabled) {
            val tag = if (log === FlipLogger.MAIN) {
                FlipLogger.LOG_TAG
            } else {
                FlipLogger.LOG_TAG + ": " + log.name
            }
            Log.d(tag, "resetCoverStories " + coverItems.size + " items")
        }
    }

    /**
     * Adds a leaf item to coverItems when it passes the cover filters, and warms the image cache
     * for its screen-sized image and author image. Groups and albums are never added themselves;
     * their children are walked recursively.
     */
    fun collectCoverItems(feedItem: FeedItem, set: LinkedHashSet<String>) {
        if (feedItem.isGroup || feedItem.isAlbum) {
            val items = feedItem.getItems()
            if (items != null) {
                for (childItem in (items as Iterable<*>)) {
                    collectCoverItems(childItem as FeedItem, set)
                }
            }
            return
        }

        // A story qualifies only if it is not hidden from the cover, not flagged NSFW, allowed on
        // the cover, and at least 350x350 in original size. Its image must also support full-bleed
        // display.
        if (!feedItem.getHideOnCover() &&
            feedItem.getNsfw() <= 0 &&
            feedItem.canShowOnCover() &&
            feedItem.getOriginalWidth() >= 350 &&
            feedItem.getOriginalHeight() >= 350
        ) {
            val availableImage = feedItem.getAvailableImage()
            if (availableImage != null && availableImage.canShowFullBleed()) {
                coverItems.add(feedItem)
                val screenWidth = AppSessionManager.instance.screenWidth
                val bestUrl = feedItem.getBestUrl(screenWidth, AppSessionManager.instance.screenHeight)
                if (bestUrl != null) {
                    val loader = ImageLoader.from(getContext())
                    loader.fallbackUrl = bestUrl
                    loader.prefetch()
                }
                val authorImage = feedItem.getAuthorImage()
                if (authorImage != null) {
                    val authorAvatarImage = authorImage.largestAvailableUrl
                    if (authorAvatarImage != null) {
                        val loader = ImageLoader.from(getContext())
                        loader.fallbackUrl = authorAvatarImage
                        loader.prefetch()
                    }
                }
            }
        }

        // The author is recorded for every leaf item, including ones that failed the filters, so
        // the source list can name authors whose stories never appear.
        val primaryItem = feedItem.getPrimaryItem()
        val authorName = primaryItem.getAuthorDisplayName()
        if (authorName != null) {
            set.add(authorName.uppercase())
        }
    }

    /**
     * Stores and returns the new active state. Turning inactive stops every running animation,
     * drops all cover views and marks the page paused. Turning active restarts only a paused page,
     * through a posted CoverRunnable, so a cycle already running is not doubled.
     */
    override fun setActive(active: Boolean): Boolean {
        if (log.enabled) {
            val tag = if (log === FlipLogger.MAIN) {
                FlipLogger.LOG_TAG
            } else {
                FlipLogger.LOG_TAG + ": " + log.name
            }
            Log.d(tag, "onPageOffsetChange active=" + active + ", paused=" + paused)
        }
        if (active) {
            if (paused) {
                post(CoverRunnable(this, 0.toByte()))
            }
        } else {
            val container = imageContainer
            val children = StringIterator(container, 7.toByte())
            while (children.hasNext()) {
                (children.next() as View).clearAnimation()
            }
            if (container.getChildCount() != 0) {
                container.removeAllViews()
            }
            paused = true
        }
        this.active = active
        return active
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        section.addObserver(sectionObserver)
        // The items are reloaded on every attach, after the observer is registered.
        resetCoverStories()
    }

    override fun onDetachedFromWindow() {
        // Marks the page paused before the view leaves the window, so a later
        // onPageOffsetChange(true) will post a restart.
        paused = true
        section.removeObserver(sectionObserver)
        super.onDetachedFromWindow()
    }

    init {
        val sessionManager = AppSessionManager.instance
        section = sessionManager.currentAccount.coverStorySection
        sectionObserver = SectionListener(this)
        imageContainerBinding = ListFactory.bindView(this, R.id.image_container)
        sourceNamesBinding = ListFactory.bindView(this, R.id.source_names)
        itemDetailsBinding = ListFactory.bindView(this, R.id.item_details)
        titleTextBinding = ListFactory.bindView(this, R.id.title)
        authorAvatarBinding = ListFactory.bindView(this, R.id.author_avatar)
        authorNameBinding = ListFactory.bindView(this, R.id.author_name)
        itemHostBinding = ListFactory.bindView(this, R.id.item_host)
        itemReasonBinding = ListFactory.bindView(this, R.id.item_reason)
        coverItems = ArrayList()
        index = 0
        count = 0
        active = false
        paused = true
        animationType = null
        direction = null
    }

    companion object {
        /**
         * The order must match the indices used by the view getters above.
         */
        private val properties: Array<KProperty<*>> = arrayOf(
            PropertyGetterImpl(CoverPage::class.java, "imageContainer", "getImageContainer()Landroid/view/ViewGroup;", 0),
            PropertyGetterImpl(CoverPage::class.java, "sourceNames", "getSourceNames()Landroid/widget/TextView;", 0),
            PropertyGetterImpl(CoverPage::class.java, "itemDetails", "getItemDetails()Landroid/view/View;", 0),
            PropertyGetterImpl(CoverPage::class.java, "titleText", "getTitleText()Landroid/widget/TextView;", 0),
            PropertyGetterImpl(CoverPage::class.java, "authorAvatar", "getAuthorAvatar()Landroid/widget/ImageView;", 0),
            PropertyGetterImpl(CoverPage::class.java, "authorName", "getAuthorName()Landroid/widget/TextView;", 0),
            PropertyGetterImpl(CoverPage::class.java, "itemHost", "getItemHost()Landroid/widget/TextView;", 0),
            PropertyGetterImpl(CoverPage::class.java, "itemReason", "getItemReason()Landroid/widget/TextView;", 0))
        private val log: FlipLogger = FlipLogger.forName("cover")
        /**
         * Shown in turn when the section yields no eligible stories.
         */
        private val defaultCovers: IntArray = intArrayOf(R.drawable.cover_beanhollow, R.drawable.cover_ggbridge, R.drawable.cover_whitesands)
    }
}
