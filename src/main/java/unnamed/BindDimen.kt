package unnamed

import android.view.View

/** Pixel size of a dimension resource, read on first use. */
fun View.bindDimen(id: Int): Lazy<Int> = lazy { resources.getDimensionPixelSize(id) }
