package unnamed

import android.view.View

/** Reads one resource of [view] on demand: [kind] 0 a string, 1 a color, 2 a dimension in pixels. */
class ViewResourceProvider(val view: View, val resId: Int, val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> view.resources.getString(resId)
        1 -> view.context.getColor(resId)
        2 -> view.resources.getDimensionPixelSize(resId)
        else -> throw IllegalStateException("ViewResourceProvider kind $kind")
    }

    companion object {
        @JvmStatic
        fun lazyString(view: View, resId: Int): Lazy<String> = lazy { ViewResourceProvider(view, resId, 0).invoke() as String }

        @JvmStatic
        fun lazyDimension(view: View, resId: Int): Lazy<Int> = lazy { ViewResourceProvider(view, resId, 2).invoke() as Int }
    }
}
