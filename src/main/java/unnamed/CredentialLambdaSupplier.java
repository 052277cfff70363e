/*
 * One Action class that stands in for ten small suppliers. The kind byte fixed at construction
 * selects which credential controller helper invoke calls, and every helper receives the same
 * executor and callback. Kinds 0 and 1 go to the public key credential creation controller. Kinds
 * 2 through 7 go to the play services provider, kind 8 goes to the get-credential controller, and
 * any other kind goes to the response utilities.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import java.util.concurrent.Executor;

public final class CredentialLambdaSupplier implements Action {
    public final byte kind;
    public final Executor executor;
    public final CredentialRequester callback;

    /**
     * Arguments arrive in the order executor, callback, kind, while the fields are set kind first,
     * so callers must pass the kind last.
     */
    public CredentialLambdaSupplier(Executor executor, CredentialRequester fragment, byte b) {
        this.kind = b;
        this.executor = executor;
        this.callback = fragment;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        CredentialRequester callback = this.callback;
        Executor executor = this.executor;
        // Whatever the chosen helper returns is passed back as is; invoke does no work of its own.
        switch (kind) {
            case 0:
                return CreatePublicKeyCredentialController.$r8$lambda$zkGnpDDNsVFwHCJOiX_5XJVtI70(executor, callback);
            case 1:
                return CreatePublicKeyCredentialController.$r8$lambda$yvnKpwglMNiBQxT4pAHzT8tD_Fs(executor, callback);
            case 2:
                return CredentialProviderPlayServicesImpl.$r8$lambda$xrkLPQ171M9o_LLsi3Kz8A_1kSE(executor, callback);
            case 3:
                return CredentialProviderPlayServicesImpl.$r8$lambda$xgrl6ZZEG6yNGAU_HQNbfaxXN8I(executor, callback);
            case 4:
                return CredentialProviderPlayServicesImpl.$r8$lambda$deaEx7cFJz8WB4dww9fPUSax2YE(executor, callback);
            case 5:
                return CredentialProviderPlayServicesImpl.$r8$lambda$VsxIaY9CMEklHrOXk5cdkiRsqcE(executor, callback);
            case 6:
                return CredentialProviderPlayServicesImpl.$r8$lambda$mCecmz7sSDa7vQZdPoDQHAX0H3U(executor, callback);
            case 7:
                return CredentialProviderPlayServicesImpl.$r8$lambda$NFvwqGaQl8vK3ul8X_0RI454oIM(executor, callback);
            case 8:
                return GetCredentialController.$r8$lambda$egT11jQPPywk25a7Okkh__7Vf4U(executor, callback);
            default:
                return ((ResponseUtils.Companion) null).$r8$lambda$Rj_QcAAEo31zdXJsqOqntcts71A(executor, callback);
        }
    }
}
