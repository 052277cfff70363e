package unnamed;

import flipboard.model.ConfigService;

/** Dialog answer about a service sign-in; kind 3: the user agreed, so the fragment starts the login. */
public final class ServiceLoginAction extends ComposeSupport {
    public final ServiceListFragment fragment;
    public final ConfigService service;
    public final byte kind;

    public ServiceLoginAction(ServiceListFragment fragment, ConfigService service, byte kind) {
        this.fragment = fragment;
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onFragmentResumed(BaseDialogFragment dialog) {
        fragment.startLogin(service);
    }
}
