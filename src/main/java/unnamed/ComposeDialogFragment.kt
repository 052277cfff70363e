/*
 * Hosts composable content supplied by subclasses inside a frameless dialog. onCreate sets the
 * style and theme, onCreateDialog builds the dialog from that theme, and onCreateView returns a
 * compose host view (ComposeView) whose content lambda wraps this fragment. The dialog is a
 * ComponentDialog, which gives the Compose content its lifecycle owners.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import flipboard.app.R

abstract class ComposeDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // getTheme returns the theme given to setStyle in onCreate, so that call must run before
        // the dialog is built.
        val theme = getTheme()

        val dialog = ComponentDialog(context, theme)
        // A touch outside the dialog's window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.getWindow()
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // getWindow can return null, so each window step is guarded. The animation style is set
        // only when both a window and its attributes exist.
        val dialogWindow = dialog.getWindow()
        if (dialogWindow != null) {
            val attributes = dialogWindow.getAttributes()
            if (attributes != null) {
                attributes.windowAnimations = R.style.ComposeModalDialogAnimation
            }
        }
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context)

        // The lambda wraps a DialogContentProvider that holds this fragment. The numeric key and
        // flag are passed as they stand.
        val contentLambda = composableLambdaInstance(207854391, true, DialogContentProvider(this, 0.toByte()))

        composeView.setContent { contentLambda.invoke(androidx.compose.runtime.currentComposer, 0) }
        return composeView
    }

    /**
     * Subclasses supply their dialog content here. The return type allows null.
     */
    abstract fun createContent(): ComposableLambda?
}
