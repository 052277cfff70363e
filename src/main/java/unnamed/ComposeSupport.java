/*
 * Listener for the events of a BaseDialogFragment; every hook does nothing unless overridden. The
 * positive button reaches onFragmentResumed, cancelling reaches onFragmentShown and dismissing
 * reaches onFragmentHidden.
 */
package unnamed;

public abstract class ComposeSupport {
    public void onFragmentResumed(BaseDialogFragment fragment) {
    }

    public void onFragmentShown(BaseDialogFragment fragment) {
    }

    public void onFragmentHidden(BaseDialogFragment fragment) {
    }

    /** An entry of the dialog's single-choice list was picked. */
    public void onItemSelected(BaseDialogFragment fragment, int index) {
    }
}
