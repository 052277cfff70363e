/*
 * Builds a toolbar on the AppCompat Toolbar that picks a regular or inverted theme before
 * construction, then reads its styled attributes in init and adds optional follow, loading, title
 * and personalize views according to bit flags. The inverted flag picks black or white for the
 * navigation icon, title text, menu icons and overflow icon. Menu clicks go through one fixed
 * listener, and further listeners are collected through addMenuItemClickListener. An optional
 * divider is painted along the bottom edge after the children draw. Title and subtitle calls are
 * redirected to an internal title view or ignored.
 */
package flipboard.gui.actionbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import flipboard.app.R
import flipboard.gui.FLBusyView
import flipboard.gui.FLTextView
import flipboard.gui.FollowButton
import flipboard.model.ConfigService
import java.util.ArrayList
import unnamed.ActivityCallbacks
import unnamed.AdRequestHelper
import unnamed.AppPreferences
import unnamed.AppSessionManager
import unnamed.AttributionStyleable
import unnamed.CarouselClickListener
import unnamed.CustomTypefaceSpan
import unnamed.DfpDebugMenuClickListener
import unnamed.DispatchTask6
import unnamed.DrawableLoader
import unnamed.FontLoader
import androidx.appcompat.widget.Toolbar.LayoutParams as GravityLayoutParams
import unnamed.ItemTracker
import unnamed.Section
import unnamed.ToastUtils
import unnamed.ToolbarClickListener
import unnamed.ToolbarMenuListener
import unnamed.TypeHelper
import unnamed.ViewPropertyDelegate

/**
 * The theme is resolved by a companion function because it has to be known before the superclass
 * constructor runs, while no instance exists yet.
 */
class FLToolbar(context: Context, attrs: AttributeSet) : Toolbar(ContextThemeWrapper(context, themeResId(context, attrs)), attrs) {

    companion object {
        /**
         * Wraps content horizontally, fills the height and centers; setCustomTitleView hands this
         * one shared instance to addView.
         */
        @JvmField
        val centeredLayoutParams = GravityLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)

        /**
         * JvmField exposes these ids as plain static fields to Java callers; menuLikeId is also
         * special-cased by the tinting and up-to-home code below.
         */
        @JvmField
        val menuLikeId = R.id.menu_like
        @JvmField
        val menuCommentId = R.id.menu_comment
        @JvmField
        val menuShareSystemId = R.id.menu_share_system
        @JvmField
        val menuFlipId = R.id.menu_flip

        @JvmField
        val menuSaveImageId = R.id.menu_save_image
        @JvmField
        val menuViewOnWebId = R.id.menu_view_on_web
        @JvmField
        val menuShowLessId = R.id.menu_show_less_like_this
        @JvmField
        val menuReportId = R.id.menu_report
        @JvmField
        val menuMarkUnreadId = R.id.menu_mark_unread

        /** The same ids under the names the reader dialog uses. */
        @JvmField
        val MENU_ITEM_LIKE = menuLikeId
        @JvmField
        val MENU_ITEM_REPLY = menuCommentId
        @JvmField
        val MENU_ITEM_SHARE = menuShareSystemId
        @JvmField
        val MENU_ITEM_FLIP = menuFlipId
        @JvmField
        val MENU_ITEM_OPEN_URL = menuViewOnWebId
        @JvmField
        val MENU_ITEM_MARK_UNREAD = menuMarkUnreadId
        @JvmField
        val MENU_ITEM_DISPLAY_MODES = R.id.menu_display_modes
        @JvmField
        val MENU_ITEM_EXTRA = R.id.menu_extra
        @JvmField
        val MENU_ITEM_TRANSLATE = R.id.menu_translate

        /**
         * Reads only attribute index 5, the same index init reads into inverted, and recycles the
         * array before returning the regular or inverted style.
         */
        private fun themeResId(context: Context, attrs: AttributeSet): Int {
            val a = context.obtainStyledAttributes(attrs, AttributionStyleable.FLToolbar, 0, 0)
            val inverted = a.getBoolean(5, false)
            a.recycle()
            return if (inverted) R.style.FLToolbar_Inverted else R.style.FLToolbar_Regular
        }
    }

    /**
     * The setter copies dividerColor into the paint, so a later change to dividerColor takes
     * effect only when this is set again.
     */
    var dividerEnabled = false
        set(value) {
            field = value
            dividerPaint.color = dividerColor
            invalidate()
        }

    /**
     * Resolves the string and routes it to the CharSequence overload, so both overloads end up in
     * titleView.
     */
    override fun setTitle(resId: Int) {
        setTitle(resources.getString(resId))
    }

    /**
     * Does nothing when the title flag was not set, because titleView is then null; getTitle then
     * returns null.
     */
    override fun setTitle(title: CharSequence?) {
        titleView?.setText(title)
    }

    /**
     * Subtitle setters are empty and getSubtitle returns null, so no subtitle is ever shown.
     */
    override fun setSubtitle(resId: Int) {}
    override fun setSubtitle(subtitle: CharSequence) {}
    override fun setSubtitleTextColor(color: Int) {}

    override fun getTitle(): CharSequence? {
        return titleView?.text
    }

    override fun getSubtitle(): CharSequence? {
        return null
    }

    private var dividerColor = 0

    /**
     * busyViewSize is read once, in init, to size the loading indicator square.
     */
    private val busyViewSizeDelegate = ViewPropertyDelegate(DispatchTask6(this, 15.toByte()))
    private var busyViewSize: Int by busyViewSizeDelegate

    /**
     * Holds extra listeners, newest first, because addMenuItemClickListener inserts at index 0.
     */
    @JvmField val menuItemClickListeners = ArrayList<ActivityCallbacks>()
    private val menuItemClickListener = ToolbarMenuListener(this, 0.toByte())

    private val dividerPaint: Paint = Paint()
    private var dividerHeight: Int = 0
    private var containerMargin: Int = 0

    var showBackButton = false
    var showUpToFlipboard = false
    /** Section pages: the back arrow shows when navigation is enabled and the page is not a root page. */
    var navigationEnabled = false
    var isRootPage = false
    /** Replaces the back arrow's default action when set. */
    var navigationOverride: View.OnClickListener? = null
    /** The collection page's actions, added once per toolbar. */
    var collectionActionsView: View? = null
    private var inverted = false
    private var title: String? = null
    private var titleAppearanceResId = -1
    private var toolbarFlags = 0

    var subtitleText: String? = null
    private var subtitleView: TextView? = null
    var titleView: FLTextView? = null
    private var customTitleView: View? = null
    var followButton: FollowButton? = null
    var personalizeButton: ImageView? = null
    private var loadingIndicator: FLBusyView? = null

    init {
        // Both dimensions are defaults; containerMargin can be replaced by attribute index 3
        // below.
        dividerHeight = resources.getDimensionPixelSize(R.dimen.package_divider_height)
        containerMargin = getContext().resources.getDimensionPixelSize(R.dimen.container_margin)

        // Indices into the FLToolbar styleable attribute array
        val attrs = getContext().obtainStyledAttributes(attrs, AttributionStyleable.FLToolbar, 0, 0)
        showBackButton = attrs.getBoolean(4, showBackButton)
        showUpToFlipboard = attrs.getBoolean(6, showUpToFlipboard)
        // Dark mode forces inverted on whatever the attribute says, although themeResId only
        // looked at the attribute.
        inverted = ToastUtils.isDarkMode(getContext()) || attrs.getBoolean(5, inverted)
        title = attrs.getString(7) ?: title
        toolbarFlags = attrs.getInt(0, toolbarFlags)
        // The setter runs here before dividerColor is read on the next line, so the paint gets the
        // old color; it is set again further down.
        dividerEnabled = attrs.getBoolean(2, dividerEnabled)
        dividerColor = attrs.getColor(1, dividerColor)
        val hasDividerColor = attrs.hasValue(1)
        containerMargin = attrs.getDimensionPixelSize(3, containerMargin)
        titleAppearanceResId = attrs.getResourceId(8, -1)
        attrs.recycle()

        // This is the one listener the override of setOnMenuItemClickListener lets through.
        setOnMenuItemClickListener(menuItemClickListener)

        // Runs before the optional views are added, so the up-to-home view, if any, is added ahead
        // of them.
        updateNavigation()

        // Bits of toolbarFlags: 1 title, 2 follow, 4 loading, 8 personalize. For example, a value
        // of 5 adds the title and the loading indicator only.
        val showFollow = (toolbarFlags and 2) == 2
        val showTitle = (toolbarFlags and 1) == 1
        val showLoading = (toolbarFlags and 4) == 4
        val showPersonalize = (toolbarFlags and 8) == 8
        val contentInsetStart = getContentInsetStart()

        if (showFollow) {
            // No follow button is created on first launch, so later calls on followButton do
            // nothing.
            if (!AppSessionManager.isFirstLaunch()) {
                val b = FollowButton(getContext())
                b.setInverted(inverted)
                val lp = GravityLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
                lp.marginEnd = resources.getDimensionPixelSize(R.dimen.spacing_12)
                addView(b, lp)
                followButton = b
            }
        }

        if (showLoading) {
            val b = FLBusyView(getContext(), null as AttributeSet?)
            b.visibility = View.GONE
            b.id = R.id.loading_indicator_spinner
            val lp = GravityLayoutParams(busyViewSize, busyViewSize, Gravity.START or Gravity.CENTER_VERTICAL)
            // The top and bottom margins equal the start content inset, which keeps the square
            // indicator clear of the edges.
            lp.setMargins(0, contentInsetStart, 0, contentInsetStart)
            addView(b, lp)
            loadingIndicator = b
        }

        if (showTitle) {
            val b = FLTextView(getContext())
            // A title appearance from the attributes replaces all of the default styling below.
            if (titleAppearanceResId != -1) {
                b.setTextAppearance(titleAppearanceResId)
            } else {
                val textColor = if (inverted) R.color.white else R.color.true_black
                b.apply {
                    setTextColor(getContext().getColor(textColor))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.header_title_fltoolbar).toFloat())
                    maxLines = 2
                    // The font is not loaded in edit mode; there the view keeps its default
                    // typeface.
                    if (!this@FLToolbar.isInEditMode) {
                        typeface = FontLoader.loadFont(R.font.fakt_flipboard_medium, getContext())
                    }
                    val min = resources.getDimensionPixelSize(R.dimen.header_title_fltoolbar_min)
                    val max = resources.getDimensionPixelSize(R.dimen.header_title_fltoolbar)
                    // Both branches size text between min and max pixels; the older path steps by
                    // 1 px.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        ItemTracker.setAutoSizeRange(this, min, max)
                    } else {
                        setAutoSizeTextTypeUniformWithConfiguration(min, max, 1, TypedValue.COMPLEX_UNIT_PX)
                    }
                }
            }
            val lp = GravityLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            addView(b, lp)
            titleView = b
            // title holds attribute index 7, or null when it is absent.
            setTitle(title)
        }

        if (showPersonalize) {
            personalizeButton = LayoutInflater.from(getContext()).inflate(R.layout.personalize_button, this, false) as ImageView
            addView(personalizeButton, GravityLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        }

        // Runs after the views exist so that they all share one color. This overwrites any text
        // color that came from the title appearance.
        followButton?.setInverted(inverted)

        val textColor = getContext().getColor(if (inverted) R.color.white else R.color.true_black)
        titleView?.setTextColor(textColor)
        personalizeButton?.imageTintList = ColorStateList.valueOf(textColor)

        // When no divider color attribute is given, the separator color matching the inverted
        // state is used instead.
        if (!hasDividerColor) {
            dividerColor = getDefaultDividerColor()
        }
        // The paint is set again here because dividerColor may have changed since the setter ran.
        if (dividerEnabled) {
            dividerPaint.color = dividerColor
            invalidate()
        }
        addMenuItemClickListener(ToolbarMenuListener(this, 1.toByte()))
    }

    private fun getDefaultDividerColor(): Int {
        // Uses the inverted value at call time, which init has already settled by then.
        return context.getColor(if (inverted) R.color.separator_inverted else R.color.separator)
    }

    /**
     * Only stores the flag. Icons and colors set earlier keep their tint until code such as
     * tintMenuIcons or updateNavigation runs again.
     */
    fun setInverted(inverted: Boolean) {
        this.inverted = inverted
    }

    // Only the toolbar's own dispatching listener may be installed
    override fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener?) {
        // Any other listener is silently dropped; use addMenuItemClickListener instead.
        if (listener === menuItemClickListener) {
            super.setOnMenuItemClickListener(listener)
        }
    }

    fun addMenuItemClickListener(listener: ActivityCallbacks) {
        menuItemClickListeners.add(0, listener)
    }

    fun getLikeIconDrawable(service: ConfigService, liked: Boolean): Drawable {
        // A liked icon is tinted with the transparent color, and an unliked one with white or
        // black depending on inverted.
        val activeColor = if (liked) context.getColor(android.R.color.transparent) else if (inverted) Color.WHITE else Color.BLACK

        // A null style falls back to thumbsUp; an unrecognized style yields resource id 0, which
        // is passed on unchanged.
        val likeIconStyle = service.likeIconStyle ?: "thumbsUp"
        val iconRes = when (likeIconStyle) {
            "plusOne" -> if (liked) R.drawable.actionbar_like_plus_active else R.drawable.actionbar_like_plus
            "star" -> if (liked) R.drawable.actionbar_like_star_active else R.drawable.actionbar_like_star
            "heart" -> if (liked) R.drawable.ic_blnc_heart_filled else R.drawable.ic_blnc_heart
            "thumbsUp" -> if (liked) R.drawable.actionbar_like_like_active else R.drawable.actionbar_like_like
            else -> 0
        }

        return DrawableLoader.getDrawable(iconRes, context).apply { ToastUtils.tintDrawable(this, activeColor) }
    }

    fun updateNavigationIcon() {
        showBackButton = navigationEnabled && !isRootPage
        updateNavigation()
        navigationOverride?.let { if (showBackButton) setNavigationOnClickListener(it) }
    }

    fun updateNavigation() {
        // The back arrow is tinted to match inverted and gets a content description; clearing
        // navigationIcon removes the button.
        if (showBackButton) {
            val icon = DrawableLoader.getDrawable(R.drawable.ic_arrow_back, context)
            ToastUtils.tintDrawable(icon, if (inverted) Color.WHITE else Color.BLACK)
            navigationIcon = icon
            setNavigationContentDescription(R.string.back_button)
            setNavigationOnClickListener(ToolbarClickListener(this, 0.toByte()))
        } else {
            navigationIcon = null
        }

        if (showUpToFlipboard) {
            val upView = LayoutInflater.from(context).inflate(R.layout.toolbar_up_to_flipboard, this, false)
            val tw = upView.findViewById<FLTextView>(R.id.toolbar_up_text)
            val spannable = SpannableString.valueOf(context.getString(R.string.read_more_on_flipboard))
            val checkWord = context.getString(R.string.flipboard_app_title)
            // The app title is searched case-insensitively; if it is found at index 13 with length
            // 9, the bold span covers 13 to 22. If it is not found, the text stays unstyled.
            val index = spannable.indexOf(checkWord, ignoreCase = true)
            if (index != -1) {
                val end = index + checkWord.length
                val boldTypeface = AppSessionManager.instance.getBoldTypeface()
                spannable.setSpan(CustomTypefaceSpan(boldTypeface, 0.toByte()), index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            tw.text = spannable
            tw.setTextColor(if (inverted) Color.WHITE else Color.BLACK)
            upView.setOnClickListener(ToolbarClickListener(this, 1.toByte()))
            val lp = GravityLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)

            // Any previous custom title view is removed first, so repeated calls do not stack
            // views.
            customTitleView?.let { removeView(it) }
            customTitleView = upView
            addView(upView, lp)

            val menu = menu
            // The like item is removed, and every remaining item is forced into the overflow menu.
            menu.removeItem(menuLikeId)
            val size = menu.size()
            for (i in 0 until size) {
                menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            }
        } else {
            logo = null
        }
    }

    fun setMenuItemVisibility(id: Int, visible: Boolean) {
        val menuItem = menu.findItem(id)
        // Works only when the item exists and its visibility actually changes.
        if (menuItem != null && menuItem.isVisible != visible) {
            menuItem.isVisible = visible
            // A checked like item keeps its own icon color, so only other items, or an unchecked
            // like item, are tinted.
            if (visible && (menuItem.itemId != menuLikeId || !menuItem.isChecked)) {
                val icon = menuItem.icon
                if (icon != null) {
                    ToastUtils.tintDrawable(icon, if (inverted) Color.WHITE else Color.BLACK)
                    menuItem.icon = icon
                }
            }
        }
    }

    override fun inflateMenu(menuRes: Int) {
        // The icons are tinted after super.m has run.
        super.inflateMenu(menuRes)
        tintMenuIcons()
    }

    fun inflateMenuResource(menuRes: Int) = inflateMenu(menuRes)

    fun setMenuItemVisible(id: Int, visible: Boolean) = setMenuItemVisibility(id, visible)

    val isInverted: Boolean
        get() = inverted

    fun tintMenuIcons() {
        val color = if (inverted) Color.WHITE else Color.BLACK
        val menu = menu
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            // This uses the same rule as setMenuItemVisibility: a checked like icon is left
            // untouched. Each tinted drawable is written back to its item.
            if (item.itemId != menuLikeId || !item.isChecked) {
                val icon = item.icon
                if (icon != null) {
                    ToastUtils.tintDrawable(icon, color)
                    item.icon = icon
                }
            }
        }
        // The overflow icon gets the same color, so it matches the item icons.
        overflowIcon?.let { icon ->
            ToastUtils.tintDrawable(icon, color)
            overflowIcon = icon
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // Drawn after the children, so the divider sits on top of them.
        super.dispatchDraw(canvas)
        if (dividerEnabled) {
            // The y value is the bottom edge minus the padding and the divider height. With
            // scrollY 0, height 56, paddingBottom 0 and dividerHeight 2, the rectangle spans y 54
            // to 56 and is inset horizontally by containerMargin on each side.
            val y = (scrollY + height - paddingBottom - dividerHeight).toFloat()
            canvas.drawRect((scrollX + containerMargin).toFloat(), y, (scrollX + width - containerMargin).toFloat(), (y + dividerHeight), dividerPaint)
        }
    }

    fun getLoadingIndicator(): FLBusyView {
        // Exists only when flag bit 4 was set; otherwise the call goes to TypeHelper.throwRuntime
        // with a message.
        loadingIndicator?.let { return it }
        throw RuntimeException("No FLBusyView in this FLToolbar")
    }

    fun getTitleView(): View? {
        // The built-in title view takes precedence over any custom title view.
        titleView?.let { return it }
        return customTitleView
    }

    fun setCustomTitleView(resId: Int) {
        val v = LayoutInflater.from(context).inflate(resId, this, false)
        customTitleView?.let { removeView(it) }
        customTitleView = v
        addView(v, centeredLayoutParams)
    }

    /** Titles the toolbar with the section it shows. */
    fun bindSection(section: Section) {
        title = section.getTitleForDisplay()
        setTitle(title)
    }

    fun setupPersonalizeButton(section: Section) {
        // Does nothing unless flag bit 8 created the button; otherwise it sets the click listener
        // and shows the button.
        personalizeButton?.let {
            it.setOnClickListener(CarouselClickListener(it, section))
            it.visibility = View.VISIBLE
        }
    }

    // Title and subtitle text appearances are ignored; the title view is styled by this class
    override fun setTitleTextAppearance(context: Context, resId: Int) {}

    override fun setSubtitleTextAppearance(context: Context, resId: Int) {}

    fun applyAdDebugMenu(section: Section?) {
        // A null section or a missing ad unit gives a null id, and no menu is added.
        val dfpAdUnitId = section?.let { AdRequestHelper.getGamAdUnit(it)?.unit_id }
        // Both conditions must hold: an ad unit id exists and the preference is on. When they do,
        // the debug menu is passed to m and a listener carrying the id is added.
        if (dfpAdUnitId != null && AppPreferences.getSharedPreferences().getBoolean("pref_key_enable_dfp_debug_menu_in_toolbar", false)) {
            inflateMenu(R.menu.dfp_debug_menu)
            addMenuItemClickListener(DfpDebugMenuClickListener(this, dfpAdUnitId))
        }
    }

    fun setFollowButtonVisibility(visibility: Int) {
        // Does nothing when no follow button exists, for example on first launch or when flag bit
        // 2 is absent.
        followButton?.visibility = visibility
    }
}
