/*
 * Fragment callback that, when the given dialog fragment resumes, dismisses it, removes the host's
 * account through the AppSessionManager singleton and finishes the host activity. Both kind values
 * run the same steps. The host is the connected service's page, ServiceListDetailFragment (its
 * account is the service id), whose "Log out" menu item shows the dialog.
 */
package unnamed;

public final class DialogDismissAction extends ComposeSupport {
    public final byte kind;
    public final ServiceListDetailFragment host;

    public DialogDismissAction(ServiceListDetailFragment hostFragment, byte kind) {
        super();
        this.kind = kind;
        this.host = hostFragment;
    }

    @Override
    public final void onFragmentResumed(BaseDialogFragment dialogFragment) {
        byte b = this.kind;
        ServiceListDetailFragment hostFragment = this.host;
        switch (b) {
            case 0:
                dialogFragment.dismiss();
                AppSessionManager sessionManager = AppSessionManager.instance;
                // Throws NullPointerException when no session manager instance exists; by then the
                // dialog is already dismissed but no account has been removed.
                sessionManager.getClass();
                sessionManager.removeAccount(hostFragment.account);
                // Finishing the activity comes last, only after the account has been removed.
                hostFragment.getActivity().finish();
                break;
            default:
                dialogFragment.dismiss();
                AppSessionManager sessionManager2 = AppSessionManager.instance;
                sessionManager2.getClass();
                sessionManager2.removeAccount(hostFragment.account);
                hostFragment.getActivity().finish();
                break;
        }
    }
}
