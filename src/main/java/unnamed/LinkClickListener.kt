/*
 * Runs a callback when its link is clicked; kind tells the links apart.
 */
package unnamed

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class LinkClickListener(private val callback: Callback, private val kind: Byte) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        callback.invoke()
    }
}
