package unnamed

import flipboard.app.R

/** Icons of the custom-feed editor's header. */
object LayoutHelpers {
    /** The close (dismiss) icon, a drawable resource. */
    @JvmStatic
    fun closeIcon(): Int = R.drawable.dismiss
}
