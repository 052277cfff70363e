/*
 * Preference category that zeroes all four margins of its row at bind time when removeMargins is
 * set and the title is null or blank. Otherwise the layout's own margins are kept. The cast requires
 * MarginLayoutParams; any other params type throws ClassCastException.
 */
package flipboard.preference

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import unnamed.StringUtils

class FLPreferenceCategory(context: Context, attrs: AttributeSet?) : PreferenceCategory(context, attrs) {
    var removeMargins = false

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        if (removeMargins) {
            val title = this.title
            if (title == null || StringUtils.isBlank(title)) {
                val view = holder.itemView
                val p = view.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(0, 0, 0, 0)
                view.layoutParams = p
            }
        }
    }
}
