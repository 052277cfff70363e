/*
 * Shows a single image in a frame, with an optional busy ring and an optional tap-to-load button
 * layered at its centre, each child built only the first time it is needed. setOnDemandImageUrl
 * stores a pending ImageRequest and shows the load button, and onClick runs that request into this
 * view and hides the button. Setting downloadProgress drives the busy ring. When mediaWidth and
 * mediaHeight are both positive, onMeasure sizes the view to their aspect ratio. reset returns the
 * view to an empty state so a container can bind it again.
 */
package flipboard.gui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import flipboard.app.R
import kotlin.math.min
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.DeterminateProgressDrawable
import unnamed.ImageRequestBuilder
import unnamed.RxBus
import unnamed.TextAlignable
import unnamed.bindTo
import unnamed.colorFromResource

class FLMediaView : FrameLayout, TextAlignable, View.OnClickListener {

    /**
     * Intrinsic pixel size of the media. onMeasure applies the aspect ratio only while both values
     * are above zero, and otherwise falls back to plain FrameLayout measuring.
     */
    @JvmField var mediaWidth: Int = 0
    /** A view shown in place of the media when it fails to load; null when there is none. */
    @JvmField var errorView: View? = null
    /** Loads for this view go ahead of other image loads. */
    @JvmField var highPriority: Boolean = false
    @JvmField var mediaHeight: Int = 0

    private var imageView: ImageView? = null
    private var busyView: FLBusyView? = null
    private var loadView: FLChameleonImageView? = null
    /**
     * Request waiting for a tap on the load button; null means nothing is pending.
     */
    private var onDemandLoader: ImageRequestBuilder? = null
    private var animating: Boolean = false

    // region internal

    private fun getOrCreateBusyView(): FLBusyView {
        // The busy ring is built once with a determinate progress drawable, stroke and fill in the
        // same resource colour, and is centred at the toolbar busy-view size; later calls return
        // the cached instance.
        var busyView = busyView
        if (busyView == null) {
            busyView = FLBusyView(context, null, android.R.style.Widget_Holo_Light_ProgressBar_Large)
            val progressDrawable = DeterminateProgressDrawable().apply {
                val color = colorFromResource(R.color.determinate_busy_view_color, busyView.context)
                strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.color = color
                    strokeWidth = 4.0f
                    style = Paint.Style.STROKE
                }
                fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.color = color
                    style = Paint.Style.FILL
                }
                rect = RectF()
                // Random value between 0.03 and 0.12
                randomFactor = (Math.random() * 0.09 + 0.03).toFloat()
            }
            busyView.progressDrawable = progressDrawable
            busyView.max = 100

            // Cached before addView so a repeated call reuses this child rather than adding a
            // second one.
            this.busyView = busyView

            val size = resources.getDimensionPixelSize(R.dimen.fltoolbar_busyview_size)
            busyView.layoutParams = LayoutParams(size, size, Gravity.CENTER)
            addView(busyView)
        }
        return busyView
    }

    /**
     * Lazily builds the cloud load button, tinted white at rest and light gray when pressed, in
     * both checked and unchecked states; its clicks go to this view's onClick.
     */
    private fun getOrCreateLoadView(): View {
        var loadView = loadView

        if (loadView == null) {
            loadView = FLChameleonImageView(context)
            this.loadView = loadView

            loadView.setImageResource(R.drawable.cloud_load_selector)
            val defaultColor = context.getColor(R.color.white)
            val pressedColor = context.getColor(R.color.gray_light)
            loadView.apply {
                this.defaultColor = defaultColor
                hasDefaultColor = true

                checkedColor = defaultColor
                this.pressedColor = pressedColor
                checkedPressedColor = pressedColor
                hasCheckedPressedColor = true
                hasPressedColor = true
                // Called after every colour and flag is assigned, so the tint reflects the full
                // set.
                updateColorState()
            }
            loadView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            loadView.setOnClickListener(this)
            addView(loadView)
        }

        return loadView
    }

    // endregion

    fun reset() {
        // Children are kept and only cleared or hidden. Zeroing the media size makes onMeasure
        // fall back to FrameLayout sizing until a new size is set.
        imageView?.setImageDrawable(null)
        busyView?.visibility = View.INVISIBLE
        onDemandLoader = null
        loadView?.visibility = View.INVISIBLE
        mediaWidth = 0
        mediaHeight = 0
    }

    // region Accessors

    fun getDrawable(): Drawable? = imageView?.drawable

    /**
     * Creates the image child on first use with CENTER_CROP; setScaleType and the setters below
     * all go through here.
     */
    fun getOrCreateImageView(): ImageView {
        var imageView = imageView
        if (imageView == null) {
            imageView = ImageView(context)
            this.imageView = imageView
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(imageView)
        }
        return imageView
    }

    /**
     * Records the flag and starts or stops the current drawable only if it is Animatable. A
     * drawable set later is not started here, and the passed value is returned unchanged.
     */
    override fun setActive(animating: Boolean): Boolean {
        this.animating = animating
        val drawable = imageView?.drawable
        if (drawable is Animatable) {
            if (animating) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
        return animating
    }

    // endregion

    // region Lifecycle
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The event subscription is made only if the drawable is already Animatable when the view
        // attaches; bindTo(this) ties it to this view.
        if (imageView?.drawable is Animatable) {
            RxBus.instance.events
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { setActive(animating) }
                    .bindTo(this)
                    .subscribe()
        }
    }

    override fun onClick(view: View): Unit {
        onDemandLoader?.apply {
            // Fading is turned off before it loads into this view.
            val builder = this
            builder.fadeDisabled = true
            builder.into(this@FLMediaView)

            loadView?.visibility = View.INVISIBLE
            // Cleared so that a second tap does nothing.
            onDemandLoader = null
        }
    }

    // endregion

    // region image and media properties
    var downloadProgress: Float = -1f
        set(value) {
            field = value
            // Only values in [0, 1) update the ring. For example, 0.4 passes 0.4 as the percent,
            // while the default -1, or 1.0 when finished, hides the ring.
            if (value >= 0 && value < 1) {
                getOrCreateBusyView().setProgressPercent(downloadProgress)
            } else {
                busyView?.visibility = View.INVISIBLE
            }
        }

    override fun setForeground(foreground: Drawable?) {
        super.setForeground(foreground)
    }

    fun setBitmap(bitmap: Bitmap) {
        getOrCreateImageView().setImageBitmap(bitmap)
    }

    /**
     * The Int is treated as a drawable resource id, exactly as in setImageResource.
     */
    fun setBitmap(bitmap: Int) {
        getOrCreateImageView().setImageResource(bitmap)
    }

    fun setDrawable(drawable: Drawable?) {
        getOrCreateImageView().setImageDrawable(drawable)
    }

    fun setImageResource(res: Int) {
        getOrCreateImageView().setImageResource(res)
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        getOrCreateImageView().scaleType = scaleType
    }

    fun setOnDemandImageUrl(loader: ImageRequestBuilder) {
        onDemandLoader = loader
        // Creates the load button if needed and shows it; the image loads only after the user taps
        // it.
        getOrCreateLoadView().visibility = View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mediaWidth <= 0 || mediaHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val measuredWidth: Int
        val measuredHeight: Int

        // A width fixed by the parent drives the height from the aspect ratio. For example, media
        // 400x300 with an exact width of 200 gives 200*300/400 = 150. The multiply happens before
        // the integer division, so the result truncates, and an AT_MOST height of 100 caps it at
        // 100.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
            measuredHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                MeasureSpec.getSize(heightMeasureSpec)
            } else {
                val hh = measuredWidth * mediaHeight / mediaWidth
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    min(hh, MeasureSpec.getSize(heightMeasureSpec))
                } else hh
            }
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
            val ww = measuredHeight * mediaWidth / mediaHeight
            measuredWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                min(ww, MeasureSpec.getSize(widthMeasureSpec))
            } else ww
        } else {
            // If neither side is exact, the raw media size is used, and each AT_MOST limit caps
            // its own axis separately, so the ratio can be lost.
            measuredWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                min(mediaWidth, MeasureSpec.getSize(widthMeasureSpec))
            } else {
                mediaWidth
            }
            measuredHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                min(mediaHeight, MeasureSpec.getSize(heightMeasureSpec))
            } else mediaHeight
        }

        // The image child is forced to exactly the computed size. The overlays are measured
        // against the parent's specs so they keep their own sizes.
        imageView?.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
        busyView?.apply { measureChild(busyView, widthMeasureSpec, heightMeasureSpec) }
        loadView?.apply { measureChild(loadView, widthMeasureSpec, heightMeasureSpec) }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    // endregion
}
