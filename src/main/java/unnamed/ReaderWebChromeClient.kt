package unnamed

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

/** Chrome client of the reader view: the reader page's console output goes to the debug log. */
class ReaderWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        DebugLogger.main.log("reader: ${message.message()}")
        return true
    }
}
