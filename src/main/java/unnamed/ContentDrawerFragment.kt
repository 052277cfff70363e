/*
 * Shows a discovery controller's view inside a dialog fragment, sized to a fixed tablet width and
 * full height. onCreateView builds the controller, and onViewCreated then asks it to search for
 * itemId. The view therefore has to exist before that call.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import flipboard.activities.FlipboardActivity
import flipboard.app.R

class ContentDrawerFragment : BaseDialogFragment() {
    lateinit var presenter: DiscoveryTabController

    /**
     * Passed to the search when the view is created. A null value is passed on as is.
     */
    @JvmField
    var itemId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater's context is unwrapped and cast to FlipboardActivity, so any other host
        // makes the cast throw.
        val activity = ViewUtils.unwrapContext(inflater.context) as FlipboardActivity
        presenter = DiscoveryTabController(activity, container)
        // The background follows the theme's backgroundDefault attribute.
        val backgroundValue = ThemeUtils.getThemeColor(R.attr.backgroundDefault, activity)
        presenter.view.setBackgroundColor(backgroundValue)
        return presenter.view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissing before onCreateView has run throws, because presenter is still unset.
        if (!::presenter.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")
        }
    }

    override fun onResume() {
        super.onResume()
        // The width is set from a tablet dimension each time the fragment resumes, while the
        // height fills the parent.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.content_drawer_right_row_width_tablet),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onSearchSubmitted(itemId, null)
    }
}
