/*
 * Hosts a ProfileView and drops the reference in onDestroyView so it is not held after the view is
 * gone. While a view exists, showing the page calls onSelected and hiding it onDeselected. The
 * nav source comes from the "flipboard_nav_from" argument and defaults to "simple_content_guide".
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SimpleContentGuideFragment : LifecycleFragment() {
    var contentView: ProfileView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ProfileView(inflater.context, ValueFactory(28.toByte()))
        contentView = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.contentView = null
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        contentView?.let {
            val from = arguments?.getString("flipboard_nav_from") ?: "simple_content_guide"
            if (visible) it.onSelected(null, from) else it.onDeselected()
        }
    }
}
