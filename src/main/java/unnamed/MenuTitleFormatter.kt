/*
 * Wraps a menu title in a SpannableString whose single span covers the whole text and applies the
 * medium typeface.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned

/** Menu titles in the app's medium typeface. */
object MenuTitleFormatter {
    @JvmStatic
    fun format(title: CharSequence): CharSequence = SpannableString(title).apply {
        setSpan(CustomTypefaceSpan(AppSessionManager.instance.getMediumTypeface()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
