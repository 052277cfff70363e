/*
 * Copies a link to the clipboard, confirming with a toast when a message is given.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object ShareHelper {
    @JvmStatic
    fun copyLink(context: Context, link: String, message: String?) {
        val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link))
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
