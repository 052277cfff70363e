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
}
