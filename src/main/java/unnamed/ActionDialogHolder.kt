package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import flipboard.app.R

/** One row of an [ActionDialogHolder] sheet, handed to the row's action when tapped. */
class ActionItem(val title: CharSequence, val subtitle: CharSequence?, val iconRes: Int, val selected: Boolean)

/** A bottom sheet that lists actions; tapping a row runs its action and closes the sheet. */
class ActionDialogHolder(val context: Context) {
    @JvmField val dialog = BottomSheetDialog(context)
    val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        dialog.setContentView(ScrollView(context).apply { addView(container) })
        // The sheet opens with all its rows shown (a large screen's default peek is too low) and closes when dragged down.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
    }

    fun setTitle(title: CharSequence) {
        val header = LayoutInflater.from(context).inflate(R.layout.action_list_header, container, false) as TextView
        header.text = title
        container.addView(header, 0)
    }

    fun setTitleRes(titleRes: Int) = setTitle(context.getString(titleRes))

    /** A line of text under the title (BoardDialogs: why the item was shown). */
    fun setMessage(message: CharSequence) {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        container.addView(TextView(context).apply { text = message; setPadding(padding, 0, padding, padding) })
    }

    /** Adds a row; a zero subtitle or icon resource means none. */
    fun addItem(titleRes: Int, subtitleRes: Int, iconRes: Int, iconTintRes: Int, selected: Boolean, action: ActionHandler3): ActionItem {
        val item = ActionItem(context.getString(titleRes), if (subtitleRes != 0) context.getString(subtitleRes) else null, iconRes, selected)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val row = TextView(context).apply {
            text = if (item.subtitle != null) "${item.title}\n${item.subtitle}" else item.title
            isSelected = selected
            setPadding(padding, padding, padding, padding)
            setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            if (iconTintRes != 0) compoundDrawableTintList = context.getColorStateList(iconTintRes)
            setOnClickListener {
                action(item)
                if (onDone != null) isSelected = !isSelected else dialog.dismiss()
            }
        }
        container.addView(row)
        return item
    }

    private var loadingRow: View? = null

    /** Shows (true) or removes (false) a progress row at the end of the list. */
    fun setLoading(loading: Boolean) {
        loadingRow?.let { container.removeView(it) }
        loadingRow = if (loading) ProgressBar(context).also { container.addView(it) } else null
    }

    /** [callback] runs when the sheet closes, however it closes. */
    fun setCallback(callback: Action) = dialog.setOnDismissListener { callback() }

    fun addView(view: View) = container.addView(view)

    /** A row with an icon drawable (see [addOption]). */
    fun addIconItem(title: CharSequence, subtitle: CharSequence?, subtitleColor: Int, icon: Drawable?, iconTint: ColorStateList?, action: ActionHandler3) =
        addOption(this, title, subtitle, subtitleColor, icon, iconTint, action, 0)

    /** When set, the sheet's rows are toggles that keep it open, and a done row added at [show] runs this. */
    var onDone: View.OnClickListener? = null

    fun show() {
        onDone?.let { listener ->
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            container.addView(TextView(context).apply {
                setText(R.string.done_button)
                setPadding(padding, padding, padding, padding)
                setOnClickListener(listener)
            })
        }
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()

    /** Shows the sheet, or hides it when showing is false (MultiCallback's default run). */
    fun setShowing(showing: Boolean) = if (showing) show() else dismiss()

    companion object {
        /** addItem for callers that pass a defaults mask last; the mask is not needed here. */
        @JvmStatic
        fun addOptionRes(holder: ActionDialogHolder, titleRes: Int, subtitleRes: Int, iconRes: Int, iconTintRes: Int, selected: Boolean, action: (Any?) -> Any?, defaults: Int): ActionItem =
            holder.addItem(titleRes, subtitleRes, iconRes, iconTintRes, selected, action as? ActionHandler3 ?: object : ActionHandler3 {
                override fun invoke(item: Any?): Any? = action(item)
            })

        @JvmStatic
        fun addOption(holder: ActionDialogHolder, titleRes: Int, subtitleRes: Int, iconRes: Int, iconTintRes: Int, selected: Boolean, action: (Any?) -> Any?, defaults: Int): ActionItem =
            addOptionRes(holder, titleRes, subtitleRes, iconRes, iconTintRes, selected, action, defaults)

        @JvmStatic
        fun addAction(holder: ActionDialogHolder, title: CharSequence, subtitle: CharSequence?, subtitleColor: Int, icon: Drawable?, iconTint: ColorStateList?, action: (Any?) -> Any?, defaults: Int): ActionItem =
            addOption(holder, title, subtitle, subtitleColor, icon, iconTint, action, defaults)

        /** Adds a row from text; a non-zero subtitleColor colours the subtitle. */
        @JvmStatic
        fun addOption(holder: ActionDialogHolder, title: CharSequence, subtitle: CharSequence?, subtitleColor: Int, icon: Drawable?, iconTint: ColorStateList?, action: (Any?) -> Any?, defaults: Int): ActionItem {
            val context = holder.context
            val item = ActionItem(title, subtitle, 0, false)
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val text = SpannableStringBuilder(title)
            if (subtitle != null) {
                text.append('\n')
                val start = text.length
                text.append(subtitle)
                if (subtitleColor != 0) text.setSpan(ForegroundColorSpan(subtitleColor), start, text.length, 0)
            }
            holder.container.addView(TextView(context).apply {
                this.text = text
                setPadding(padding, padding, padding, padding)
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                if (iconTint != null) compoundDrawableTintList = iconTint
                setOnClickListener {
                    action(item)
                    // A toggle row of a sheet with a done row keeps the sheet open and flips its selected state.
                    if (holder.onDone != null) isSelected = !isSelected else holder.dialog.dismiss()
                }
            })
            return item
        }
    }
}
