package unnamed

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

/**
 * Handles a link tapped in the reader view of [webContent]: kind 0 loads it in the detail
 * screen's web view; kind 1 then closes the reader so the page shows, passing every event on.
 */
class ReaderEventHandler(val webContent: UriOptions, val kind: Byte) : Consumer<Any>, Predicate<Any> {
    override fun accept(event: Any) {
        if (kind.toInt() == 0) webContent.loadUrl(event.toString())
    }

    override fun test(event: Any): Boolean {
        webContent.readerDialog?.dismiss()
        return true
    }
}
