/*
 * Small helpers for dialog builders.
 */
package unnamed

import androidx.appcompat.app.AlertDialog

object DialogUtils {

    /**
     * This returns the same builder typed as T, so chained calls keep the caller's builder
     * subtype.
     */
    @JvmStatic
    fun <T : AlertDialog.Builder> withTitle(builder: T, title: Int): T {
        builder.setTitle(title)
        return builder
    }

    /**
     * This is the same as above, but with literal text instead of a string resource id.
     */
    @JvmStatic
    fun <T : AlertDialog.Builder> withTitle(builder: T, title: CharSequence): T {
        builder.setTitle(title)
        return builder
    }
}
