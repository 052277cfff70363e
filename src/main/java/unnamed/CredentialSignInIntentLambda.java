/*
 * A deferred Action that, when invoked, passes the stored controller and CredentialTypeException
 * to one of two static helpers on CredentialProviderGetSignInIntentController. The helper is
 * chosen by kind, and its result is returned.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

public final class CredentialSignInIntentLambda implements Action {
    public final byte kind;
    public final CredentialProviderGetSignInIntentController controller;
    public final CredentialTypeException exception;

    public CredentialSignInIntentLambda(CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController, CredentialTypeException credentialTypeException, byte b) {
        this.kind = b;
        this.controller = credentialProviderGetSignInIntentController;
        this.exception = credentialTypeException;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        CredentialTypeException credentialTypeException = this.exception;
        CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController = this.controller;
        // kind 0 selects the first helper; every other value, not only 1, falls through to the
        // second.
        switch (b) {
            case 0:
                return CredentialProviderGetSignInIntentController.$r8$lambda$bXb9Ndeg5lBtq_ddAQf_UODs8ts(credentialProviderGetSignInIntentController, credentialTypeException);
            default:
                return CredentialProviderGetSignInIntentController.$r8$lambda$vmSIjKvCYXLOA_Edstl3SfT4_g8(credentialProviderGetSignInIntentController, credentialTypeException);
        }
    }
}
