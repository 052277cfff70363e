/*
 * Shows the notifications tabs in a dialog on the tablet TOC, opening on subTabId when one is given.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import flipboard.activities.FlipboardActivity

/**
 * The fragment only hosts the view; NotificationsView builds the tabs, and this class just keeps
 * it for the view's lifetime.
 */
class NotificationsFragment : BaseDialogFragment() {
    /**
     * Exposed as a plain field for Java; it is read only in onViewCreated, so it must be set
     * before the view is created to take effect.
     */
    @JvmField
    var subTabId: String? = null
    private var notificationsView: NotificationsView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = NotificationsView(requireActivity() as FlipboardActivity)
        notificationsView = view
        return view.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        notificationsView?.onSelected(subTabId, "toc")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment keeps no reference to a destroyed view.
        notificationsView = null
    }
}
