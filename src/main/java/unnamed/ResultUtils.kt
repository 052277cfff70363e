package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import com.flipboard.data.models.ValidSectionLink

/** Helpers around results of suspended calls and linked text. */
object ResultUtils {
    /** A failed call as a FlapResult: success false, with the failure's message. */
    @JvmStatic
    fun toFlapResult(failure: ApiFailure): com.flipboard.networking.flap.data.FlapResult =
        com.flipboard.networking.flap.data.FlapResult().apply {
            success = false
            message = failure.message
            errorMessage = failure.error?.message
        }

    /** A count as the follower labels show it, grouped for the user's locale (1,234). */
    @JvmStatic
    fun formatCount(count: Int): String = java.text.NumberFormat.getIntegerInstance().format(count)

    /** A title with its first letter in upper case, as feed headers show it. */
    @JvmStatic
    fun formatTitle(title: String): String = title.replaceFirstChar { it.titlecase() }

    /** Tells every TextAlignable view in the tree under [view] whether its screen is active (resumed). */
    @JvmStatic
    fun setActive(view: View?, active: Boolean) {
        if (view is TextAlignable) view.setActive(active)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setActive(view.getChildAt(i), active)
        }
    }

    /** Shows the view, or leaves it invisible in its place. */
    @JvmStatic
    fun setShown(view: View, shown: Boolean) {
        view.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    }

    /** A topic's title as headers show it: after "#", on one line. */
    @JvmStatic
    fun formatTopicTitle(title: String): CharSequence = "#$title".toTagText()

    @JvmStatic
    fun toTopicTitle(title: CharSequence): CharSequence = formatTopicTitle(title.toString())

    /** Rethrows the failure a coroutine result carries; a success passes. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // A raw coroutine result is the value a Result holds, so wrapping it back lets
        // getOrThrow see a failure.
        Result.success(result).getOrThrow()
    }

    /**
     * The text with each link's title, where it occurs, turned into a tappable span in [linkColor].
     * A tap hands the link to [onLinkClick] when that is a function, else opens the link's section.
     */
    @JvmStatic
    @JvmOverloads
    fun linkify(
        text: CharSequence,
        links: List<ValidSectionLink>?,
        linkColor: Int,
        style: Any?,
        underline: Boolean,
        currentSectionId: String?,
        onLinkClick: Any?,
        defaults: Int = 0
    ): SpannableString {
        val result = SpannableString(text)
        val plain = text.toString()
        links?.forEach { link ->
            val title = link.title
            if (title.isNullOrEmpty() || link.remoteId == currentSectionId) return@forEach
            val start = plain.indexOf(title)
            if (start < 0) return@forEach
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    @Suppress("UNCHECKED_CAST")
                    if (onLinkClick is Function1<*, *>) (onLinkClick as (Any?) -> Any?)(link) else LinkHelper.openLink(link, true, "caption")
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = linkColor
                    paint.isUnderlineText = underline
                }
            }, start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }
}
