/*
 * A single-line, upper-cased tag chip that opens a linked section when clicked and can shrink
 * slightly while pressed. Its look comes from three background drawables and a text color
 * resource, each of which styled attributes can override. updateColors picks one background and
 * text color pair from the selected and inverted flags. Selection is kept in a private flag rather
 * than the View's own state, so isSelected and setSelected go through this class.
 */
package flipboard.gui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import unnamed.AppSessionManager
import unnamed.ScaleTouchHelper
import unnamed.Section
import unnamed.Styleables
import unnamed.ViewUtils
import unnamed.toTagText

class TopicTagView(context: Context, attrs: AttributeSet) : FLTextView(context, attrs, 0) {
    /** Whether the tag scales down while it is pressed. Default is false. */
    var touchScalingEnabled = false

    /** If true, the tag is drawn with the white border style.
     * Note: Ignored when [setSelected] sets the tag to selected.
     * */
    private var inverted = false

    private var selected = false
    /**
     * Carries the press-animation flags used by onTouchEvent; its view is always this tag.
     */
    private val touchHandler: ScaleTouchHelper

    init {
        loadTypeface(attrs)
        if (!isInEditMode) {
            ViewUtils.enableTextAntialiasing(paint)
        }
        val touchHandler = ScaleTouchHelper()
        touchHandler.pressAnimating = false
        touchHandler.releasePending = false
        touchHandler.view = this
        this.touchHandler = touchHandler
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so these defaults are set
     * after the first init block and before the second one reads the styled attributes over them.
     */
    private var solidBackgroundRes = R.drawable.topic_tag_solid_red_selector
    private var borderGrayBackgroundRes = R.drawable.topic_tag_border_gray_selector
    private var borderWhiteBackgroundRes = R.drawable.topic_tag_border_white_selector
    private var textColorRes = R.color.gray45

    init {
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        letterSpacing = 0.05f
        typeface = AppSessionManager.instance.getDefaultTypeface()
        val a = context.theme.obtainStyledAttributes(attrs, Styleables.TOPIC_TAG_VIEW, 0, 0)

        // -1 marks an absent size attribute, which falls back to 12dp; a given size is used as raw
        // pixels.
        val defaultTextSize = a.getDimensionPixelSize(0, -1)
        if (defaultTextSize == -1)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        else
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize.toFloat())

        solidBackgroundRes = a.getResourceId(2, solidBackgroundRes)
        borderGrayBackgroundRes = a.getResourceId(3, borderGrayBackgroundRes)
        borderWhiteBackgroundRes = a.getResourceId(1, borderWhiteBackgroundRes)
        textColorRes = a.getResourceId(4, textColorRes)

        // Both flags are still false here, so the tag starts with the gray border and the text
        // color resource.
        updateColors(inverted = inverted, selected = selected)

        a.recycle()
    }

    override fun isSelected(): Boolean {
        return selected
    }

    fun bindTopic(segment: Section?, item: FeedItem, link: FeedSectionLink) {
        setTopicText(link.title)
        // The click is reported under an action name built by wrapping the link's social stat
        // action name in hashtag(...).
        setOnClickListener { view -> link.handleClick(context, segment, item, "hashtag(" + link.socialStatActionName + ")", view, pause = false, useTransition = false, align = Gravity.CENTER, ad = null, usageCategory = null) }
    }

    fun updateColors(inverted: Boolean, selected: Boolean) {
        val backgroundRes: Int
        val textColorRes: Int
        // Selected outranks inverted, so a selected, inverted tag gets white text on the solid
        // background.
        when {
            selected -> {
                textColorRes = R.color.white
                backgroundRes = solidBackgroundRes
            }
            inverted -> {
                textColorRes = R.color.white
                backgroundRes = borderWhiteBackgroundRes
            }
            else -> {
                // The local textColorRes shadows the field, so the field's value must be read
                // through this.
                textColorRes = this.textColorRes
                backgroundRes = borderGrayBackgroundRes
            }
        }
        setTextColor(context.getColor(textColorRes))
        setBackgroundResource(backgroundRes)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchScalingEnabled) {
            val touchHandler = touchHandler
            val topicTagView = touchHandler.view as TopicTagView

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchHandler.pressAnimating = true
                    // The press shrinks the tag to 95% over 100 ms. A release that arrives during
                    // that animation only sets releasePending, and the end listener scales the tag
                    // back once the shrink finishes; e.g. a tap released at 40 ms starts growing
                    // back at 100 ms.
                    topicTagView.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    touchHandler.pressAnimating = false
                                    if (touchHandler.releasePending) {
                                        touchHandler.releasePending = false
                                        topicTagView.animate().scaleX(1f).scaleY(1f).setDuration(100L)
                                    }
                                }
                            })
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (touchHandler.pressAnimating) {
                    touchHandler.releasePending = true
                } else {
                    topicTagView.animate().scaleX(1f).scaleY(1f).setDuration(100L)
                }
            }
        }

        // Always passes the event on, so click handling still runs whether or not scaling is on.
        return super.onTouchEvent(event)
    }

    fun setInverted(inverted: Boolean) {
        if (this.inverted != inverted) {
            this.inverted = inverted
            updateColors(inverted, selected)
        }
    }

    /**
     * Does not call the View implementation; a change only recolors the tag and swaps its
     * background, and an unchanged value does nothing.
     */
    override fun setSelected(selected: Boolean) {
        if (this.selected != selected) {
            this.selected = selected
            updateColors(inverted, selected)
        }
    }

    /**
     * Sets the tag text, upper-cased with the text locale.
     */
    fun setTopicText(topicDisplayName: String) {
        super.setText(topicDisplayName.uppercase(textLocale).toTagText())
    }
}
